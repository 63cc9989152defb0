/*
 * Checks that a click on a month grid's day reaches the calendar panel through DayClickListener,
 * DayGridHost and CalendarPanel.DayClickHandler. A valid day becomes the selector's selection and
 * is passed to each selection listener. It also refreshes the primary list and, when there is one,
 * the secondary list. A day the validator rejects, or a position outside the month, changes none
 * of these.
 */
package app.calendar;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.SingleDateSelector;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DayClickListenerTest {
    /**
     * DAY is one day in milliseconds; day n of the month is MAR1 + (n - 1) * DAY.
     */
    private static final long MAR1 = 1614556800000L, DAY = 86400000L;
    private final List<Object> told = new ArrayList<>();
    /**
     * onChanged counts per list: index 0 for the primary list, 1 for the secondary.
     */
    private final int[] refreshed = new int[2];
    private CalendarPanel panel;

    /** March 2021: positions 1 to 31; valid from the 10th. */
    private MaterialCalendarGridView grid(boolean secondary) {
        // The validator starts at MAR1 + 9 * DAY, the 10th, so every earlier day is rejected.
        panel = new CalendarPanel(new CalendarPanel.Constraints(DateValidatorPointForward.from(MAR1 + 9 * DAY)),
                new SingleDateSelector(), list(0), secondary ? list(1) : null);
        panel.selectionListeners.add(told::add);
        MaterialCalendarGridView grid = new MaterialCalendarGridView(RuntimeEnvironment.getApplication());
        grid.setAdapter(new MonthGridAdapter(2021, 2));
        // Grid clicks pass through the listener and the host to the panel's click handler.
        grid.setOnItemClickListener(new DayClickListener(new DayGridHost(new CalendarPanel.DayClickHandler(panel)), grid));
        return grid;
    }

    private RecyclerView list(int index) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // The adapter has no items, so no holder is ever created; the throw would only flag an
            // unexpected one.
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) { throw new AssertionError(); }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int p) { }
            public int getItemCount() { return 0; }
        });
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Only whole-data notifications are counted; range notifications leave the counters
            // unchanged.
            public void onChanged() { refreshed[index]++; }
        });
        return list;
    }

    @Test
    public void validDayIsSelectedToldAndRefreshedRejectedDayIsIgnored() {
        MaterialCalendarGridView grid = grid(true);
        // Position 15 is the 15th, MAR1 + 14 * DAY, which is on or after the 10th and so is
        // accepted.
        grid.performItemClick(null, 15, 15);
        assertEquals(MAR1 + 14 * DAY, panel.selector.getSelection());
        assertEquals(List.of(MAR1 + 14 * DAY), told);
        assertArrayEquals(new int[] {1, 1}, refreshed);

        // The 9th falls before the validator's start, so there is no new listener call and no
        // refresh.
        grid.performItemClick(null, 9, 9);
        assertEquals(1, told.size());
        assertArrayEquals(new int[] {1, 1}, refreshed);
    }

    @Test
    public void onlyPositionsInsideTheMonthCountEdgesIncluded() {
        MaterialCalendarGridView grid = grid(false);
        // Positions 0 and 32 lie outside 1 to 31, so neither selects or refreshes anything.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 32, 32);
        assertNull(panel.selector.getSelection());
        assertEquals(0, refreshed[0]);

        grid.performItemClick(null, 31, 31);
        assertEquals(MAR1 + 30 * DAY, panel.selector.getSelection());
        // With no secondary list, only the primary counter moves.
        assertArrayEquals(new int[] {1, 0}, refreshed);
    }
}
