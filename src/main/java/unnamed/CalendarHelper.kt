/*
 * Writes one event and one reminder through the calendar provider. addCalendarEvent first asks
 * calendarId for a calendar: the first row the provider lists, or else a new local calendar named
 * after the package. The event is stored in the default time zone, and the row id from its insert
 * ties the reminder to it. A null from the calendar lookup or from the event insert ends the call
 * with false and nothing more written.
 */
package unnamed

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import java.util.TimeZone

/** Puts events with a reminder into the device's calendar (the first one, or a local one made for the app). */
object CalendarHelper {
    fun addCalendarEvent(context: Context, title: String, desc: String, start: Long, end: Long): Boolean {
        // With no calendar found or made, no event is inserted.
        val calendarId = calendarId(context) ?: return false
        val event = ContentValues().apply {
            put(Events.CALENDAR_ID, calendarId)
            put(Events.TITLE, title)
            put(Events.DESCRIPTION, desc)
            put(Events.DTSTART, start)
            put(Events.DTEND, end)
            // HAS_ALARM flags the event as having reminders; the reminder row inserted below
            // supplies one.
            put(Events.HAS_ALARM, 1)
            put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        // The returned URI ends in the new event's row id, which parseId reads for the reminder.
        val uri = context.contentResolver.insert(Events.CONTENT_URI, event) ?: return false
        val reminder = ContentValues().apply {
            put(Reminders.EVENT_ID, ContentUris.parseId(uri))
            // 0 minutes sets the alert at the event's start time.
            put(Reminders.MINUTES, 0)
            put(Reminders.METHOD, Reminders.METHOD_ALERT)
        }
        // This insert's result is not checked, so true means only that the event row was written.
        context.contentResolver.insert(Reminders.CONTENT_URI, reminder)
        return true
    }

    private fun calendarId(context: Context): Long? {
        // A null cursor or an empty result falls through to creating a calendar.
        context.contentResolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), null, null, null)?.use {
            if (it.moveToFirst()) return it.getLong(0)
        }
        val name = context.packageName
        val calendar = ContentValues().apply {
            put(Calendars.ACCOUNT_NAME, name)
            put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(Calendars.NAME, name)
            put(Calendars.CALENDAR_DISPLAY_NAME, context.applicationInfo.loadLabel(context.packageManager).toString())
            put(Calendars.OWNER_ACCOUNT, name)
            put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER)
            put(Calendars.VISIBLE, 1)
            put(Calendars.SYNC_EVENTS, 1)
        }
        // The provider lets only a sync adapter create calendars, so the URI carries
        // CALLER_IS_SYNCADAPTER with the account name and type matching the values above.
        val uri = Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(Calendars.ACCOUNT_NAME, name)
            .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        // The new calendar's row id, or null when the insert gives no URI.
        return context.contentResolver.insert(uri, calendar)?.let { ContentUris.parseId(it) }
    }
}
