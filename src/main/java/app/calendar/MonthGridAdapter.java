/*
 * Maps grid positions to the days of one month in UTC. The constructor finds the first day's
 * midnight, its weekday offset and the day count, and every other method derives positions and
 * items from those three fields.
 */
package app.calendar;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The cells of one month, Sunday first: the days sit from firstDayPosition to lastDayPosition, the
 * cells before and after them are empty. A day's item is its UTC midnight in milliseconds.
 */
public class MonthGridAdapter extends BaseAdapter {
    private final long firstDay;
    private final int firstPosition;
    private final int days;

    /** month is 0-based, as in Calendar. */
    public MonthGridAdapter(int year, int month) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Clearing first zeroes the time fields, so firstDay is exactly midnight.
        calendar.clear();
        calendar.set(year, month, 1);
        firstDay = calendar.getTimeInMillis();
        // Sunday gives 0 and Saturday 6: a 31-day month starting on a Saturday has firstPosition 6
        // and lastDayPosition 36.
        firstPosition = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public int firstDayPosition() {
        return firstPosition;
    }

    public int lastDayPosition() {
        return firstPosition + days - 1;
    }

    @Override
    public int getCount() {
        // Rounded up to whole weeks: with lastDayPosition 36, (36/7+1)*7 gives 42 cells.
        return (lastDayPosition() / 7 + 1) * 7;
    }

    /** The day at position, or null for a cell outside the month. */
    @Override
    public Long getItem(int position) {
        if (position < firstDayPosition() || position > lastDayPosition()) {
            return null;
        }
        // Fixed 24-hour steps are exact because UTC has no daylight saving shifts.
        return firstDay + (position - firstPosition) * DateUtils.DAY_IN_MILLIS;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // The label is the day number, counting from 1 at firstPosition.
        cell.setText(getItem(position) == null ? "" : String.valueOf(position - firstPosition + 1));
        return cell;
    }
}
