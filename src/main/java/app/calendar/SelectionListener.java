/*
 * A single-method callback; the selection arrives as a plain Object.
 */
package app.calendar;

/** Told the calendar's selection each time a day click changes it. */
public interface SelectionListener {
    void onSelectionChanged(Object selection);
}
