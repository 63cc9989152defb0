package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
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
    private static final long MARCH_1_2021 = 1614556800000L, DAY = 86400000L;
    private final List<Object> told = new ArrayList<>();
    private final int[] refreshed = new int[2];
    private CalendarPanel panel;

    /** March 2021 (from Monday, position 1, to position 31); days from the 10th on are valid. */
    private MaterialCalendarGridView grid(boolean secondary) {
        panel = new CalendarPanel(new CalendarPanel.Constraints(DateValidatorPointForward.from(MARCH_1_2021 + 9 * DAY)),
                new SingleDateSelector(), list(0), secondary ? list(1) : null);
        panel.selectionListeners.add(told::add);
        MaterialCalendarGridView grid = new MaterialCalendarGridView(RuntimeEnvironment.getApplication());
        grid.setAdapter(new MonthGridAdapter(2021, 2));
        grid.setOnItemClickListener(new DayClickListener(new DayGridHost(new CalendarPanel.DayClickHandler(panel)), grid));
        return grid;
    }

    private RecyclerView list(int index) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) { return new RecyclerView.ViewHolder(new View(parent.getContext())) { }; }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 0; }
        };
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() { refreshed[index]++; }
        });
        list.setAdapter(adapter);
        return list;
    }

    @Test
    public void validDayIsSelectedToldAndRefreshedRejectedDayIsIgnored() {
        MaterialCalendarGridView grid = grid(true);
        grid.performItemClick(null, 15, 15);
        assertEquals(MARCH_1_2021 + 14 * DAY, panel.selector.getSelection());
        assertEquals(List.of(MARCH_1_2021 + 14 * DAY), told);
        assertEquals(1, refreshed[0]);
        assertEquals(1, refreshed[1]);

        grid.performItemClick(null, 9, 9);
        assertEquals(MARCH_1_2021 + 14 * DAY, panel.selector.getSelection());
        assertEquals(1, told.size());
        assertEquals(1, refreshed[0]);
    }

    @Test
    public void onlyPositionsInsideTheMonthCountEdgesIncluded() {
        MaterialCalendarGridView grid = grid(false);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 32, 32);
        assertNull(panel.selector.getSelection());
        assertEquals(0, refreshed[0]);

        grid.performItemClick(null, 31, 31);
        assertEquals(MARCH_1_2021 + 30 * DAY, panel.selector.getSelection());
        assertEquals(1, refreshed[0]);
        assertEquals(0, refreshed[1]);
    }
}
