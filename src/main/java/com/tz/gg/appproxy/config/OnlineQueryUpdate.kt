/*
 * Thin wrapper passing the query straight to OnlineConfig.fetchOnline without any checks.
 */
package com.tz.gg.appproxy.config

internal fun updateOnlineQuery(query: String) {
    OnlineConfig.fetchOnline(query)
}
