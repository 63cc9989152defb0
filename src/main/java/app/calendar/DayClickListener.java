/*
 * Handles taps on a month grid's cells. A tap counts only at positions from the adapter's first to
 * last day position. For such a day, if the owner's date validator accepts it, the owner's
 * selector records it, each selection listener gets the new selection, and the day lists are
 * redrawn.
 */
package app.calendar;

import android.view.View;
import android.widget.AdapterView;

//日期点击事件，用于监听每一天日期项的点击事件，并在点击后触发相应的处理逻辑。
public class DayClickListener implements AdapterView.OnItemClickListener {

    public final DayGridHost host;
    public final MaterialCalendarGridView gridView;

    //构造方法
    public DayClickListener(DayGridHost host, MaterialCalendarGridView gridView) {
        this.host = host;
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MonthGridAdapter adapter = gridView.getAdapter();
        //判断是否是有效点击事件
        if (position >= adapter.firstDayPosition() && position <= adapter.lastDayPosition()) {
            //获取选中的日期
            CalendarPanel.DayClickCallback callback = host.dayClickCallback;
            long day = gridView.getAdapter().getItem(position);
            CalendarPanel.DayClickHandler handler = (CalendarPanel.DayClickHandler) callback;
            // A day the validator rejects is ignored: the selection does not change, no listener
            // is called and no list is redrawn.
            if (handler.owner.constraints.dateValidator.isValid(day)) {
                handler.owner.selector.select(day);
                for (SelectionListener listener : handler.owner.selectionListeners) {
                    listener.onSelectionChanged(handler.owner.selector.getSelection());
                }
                handler.owner.primaryList.getAdapter().notifyDataSetChanged();
                // The secondary list may be absent, so it is refreshed only when it is set.
                if (handler.owner.secondaryList != null) {
                    handler.owner.secondaryList.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

}
