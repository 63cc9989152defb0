/*
 * Stores a DayClickCallback, fixed at construction, for the grids' day clicks to reach.
 */
package app.calendar;

/** Holds the month grids of a calendar and the callback that their day clicks go to. */
public class DayGridHost {
    public final CalendarPanel.DayClickCallback dayClickCallback;

    public DayGridHost(CalendarPanel.DayClickCallback dayClickCallback) {
        this.dayClickCallback = dayClickCallback;
    }
}
