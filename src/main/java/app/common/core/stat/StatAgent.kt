/*
 * Forwards each event and its parameters to Analytics.sendEvent; Java callers may omit the
 * parameters.
 */
package app.common.core.stat

import unnamed.Analytics

/** The chat's event statistics: each event ends in Analytics. */
object StatAgent {
    @JvmOverloads
    fun onEvent(event: String, params: Map<String, String> = emptyMap()) = Analytics.sendEvent(event, params)
}
