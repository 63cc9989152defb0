/*
 * A GridView fixed at seven columns whose getAdapter returns the MonthGridAdapter it was given.
 */
package app.calendar;

import android.content.Context;
import android.widget.GridView;

/** The grid of one month: seven columns, a week a row, its cells given by a MonthGridAdapter. */
public class MaterialCalendarGridView extends GridView {

    public MaterialCalendarGridView(Context context) {
        super(context);
        setNumColumns(7);
    }

    @Override
    public MonthGridAdapter getAdapter() {
        // Throws ClassCastException if an adapter of another type was set.
        return (MonthGridAdapter) super.getAdapter();
    }
}
