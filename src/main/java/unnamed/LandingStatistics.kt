/*
 * Sends two click events, each with the landing key as its only parameter.
 */
package unnamed

/** The landing page's events, counted under the landing bundle's key. */
object LandingStatistics {
    fun stWifiLevelBeforeAdCloseClick(key: String) =
        Analytics.sendEvent("wifi_level_before_ad_close_click", mapOf("key" to key))

    fun stWifiLevelBackButtonTopClick(key: String) =
        Analytics.sendEvent("wifi_level_back_button_top_click", mapOf("key" to key))
}
