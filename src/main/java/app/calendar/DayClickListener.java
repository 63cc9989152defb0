package app.calendar;

import android.view.View;
import android.widget.AdapterView;

import app.calendar.MaterialCalendarGridView;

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
            CalendarPanel.DayClickCallback listener = host.dayClickCallback;
            long longValue = gridView.getAdapter().getItem(position);
            // Assumes the callback is a DayClickHandler; any other implementation throws
            // ClassCastException here.
            CalendarPanel.DayClickHandler cast = (CalendarPanel.DayClickHandler) listener;
            // Dates the validator rejects are ignored, with no selection change, listener call or
            // refresh.
            if (cast.owner.constraints.dateValidator.isValid(longValue)) {
                cast.owner.selector.select(longValue);
                // Listeners run after select, so they receive the updated selection.
                for (SelectionListener listener2 : cast.owner.selectionListeners) {
                    listener2.onSelectionChanged(cast.owner.selector.getSelection());
                }
                cast.owner.primaryList.getAdapter().notifyDataSetChanged();
                // secondaryList is optional; only the primary list is always refreshed.
                if (cast.owner.secondaryList != null) {
                    cast.owner.secondaryList.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

}
