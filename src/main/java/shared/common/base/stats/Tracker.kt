/*
 * Passes each event, with or without parameters, on to Analytics unchanged.
 */
package shared.common.base.stats

import unnamed.Analytics

/** The award screen's event statistics: each event ends in Analytics. */
object Tracker {
    fun track(event: String) = Analytics.sendEvent(event)

    fun trackParams(event: String, params: Map<String, String>) = Analytics.sendEvent(event, params)
}
