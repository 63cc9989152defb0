/*
 * Groups what a day click in a month grid works with: date constraints wrapping a DateValidator,
 * the DateSelector holding the selection, the listeners and the lists. DayClickHandler ties a
 * DayClickCallback to its panel so a click can reach all of these.
 */
package app.calendar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * A calendar's state that a day click works on: the dates it accepts, its selection, who is told of
 * the selection and the lists that show it (the secondary list may be null).
 */
public class CalendarPanel {
    public final Constraints constraints;
    public final DateSelector<?> selector;
    /**
     * Starts empty and stays mutable; listeners are added after construction, in the order they
     * are to be told.
     */
    public final List<SelectionListener> selectionListeners = new ArrayList<>();
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;

    /**
     * No argument is checked here; any of them may be passed as null.
     */
    public CalendarPanel(Constraints constraints, DateSelector<?> selector, RecyclerView primaryList, RecyclerView secondaryList) {
        this.constraints = constraints;
        this.selector = selector;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }

    /** The dates that may be selected. */
    public static class Constraints {
        public final CalendarConstraints.DateValidator dateValidator;

        public Constraints(CalendarConstraints.DateValidator dateValidator) {
            this.dateValidator = dateValidator;
        }
    }

    /** Where a month grid's day clicks go. */
    public interface DayClickCallback {
    }

    /** The panel's own day click callback. */
    public static class DayClickHandler implements DayClickCallback {
        /**
         * Back link from the callback to the panel whose state a click changes.
         */
        public final CalendarPanel owner;

        public DayClickHandler(CalendarPanel owner) {
            this.owner = owner;
        }
    }
}
