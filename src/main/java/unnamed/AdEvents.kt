/*
 * The delegate AdEventHub fans statuses out to: each change reaches analyseAdStatus, and an
 * exposed ad also reaches onAdShown with its meta.
 */
package unnamed

import com.tz.gg.pipe.AdMeta

object AdEvents {
    /** Told of the ads' events through AdEventHub. */
    interface AdEventDelegate {
        fun sendEvent(event: String)
        fun sendEventMap(event: String, map: Map<String, String>)
        fun analyseAdStatus(adMeta: AdMeta, status: AdStatus)
        fun onAdShown(adMeta: AdMeta)
        fun onAdShown(sid: String, adName: String, type: String)
    }
}
