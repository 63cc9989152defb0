/*
 * Logs each event at info level: just the name when params is empty, otherwise the name, a space
 * and the map's text.
 */
package unnamed

import android.util.Log

/**
 * The program's event statistics: every event of every screen ends here. The statistics service itself
 * can't be had on this host, so each event is written to the log under the tag "Analytics".
 */
object Analytics {
    @JvmStatic
    @JvmOverloads
    fun sendEvent(event: String, params: Map<String, String> = emptyMap()) {
        Log.i("Analytics", if (params.isEmpty()) event else "$event $params")
    }
}
