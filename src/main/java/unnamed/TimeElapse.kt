/*
 * Keeps one begin mark on the elapsed-realtime clock, which counts through deep sleep and ignores
 * wall-clock changes.
 */
package unnamed

import android.os.SystemClock

/** Time since a begin mark, for rate limits. */
class TimeElapse {
    /**
     * -1 means no begin has been set yet.
     */
    private var begin = -1L

    /** When more than [ms] passed since the begin (or none was set), sets the begin to now and gives the time passed; else -1. */
    fun resetBeginIfCostThan(ms: Long): Long {
        val now = SystemClock.elapsedRealtime()
        // Example with begin 1000 and ms 500: at 1400 the cost is 400, so the result is -1; at
        // 1600 the cost is 600, begin becomes 1600, and 600 is returned.
        val cost = if (begin < 0) Long.MAX_VALUE else now - begin
        if (cost <= ms) return -1L
        begin = now
        return cost
    }
}
