package com.tz.gg.appproxy.config

/**
 * Passes the query through unchanged to the online fetch.
 */
private fun updateOnlineQuery(query: String) {
    OnlineConfig.fetchOnline(query)
}
