/*
 * Each call sends only the event name to Analytics.sendEvent, with no parameters.
 */
package com.analytics.core.event

import unnamed.Analytics

/** The login screen's event statistics: each event ends in Analytics. */
object EventReporter {
    fun report(event: String) = Analytics.sendEvent(event)
}
