/*
 * Compares year and day of year in the default time zone, so two times a minute apart across local
 * midnight count as different days.
 */
package unnamed

import java.util.Calendar

object DateUtils {
    /** Whether the time falls on today's calendar day (local time). */
    @JvmStatic
    fun isSameDay(time: Long): Boolean {
        val day = Calendar.getInstance().apply { timeInMillis = time }
        val today = Calendar.getInstance()
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    }
}
