package unnamed

import com.vellafen.apilib.ad.AdApi

/** Questions about the ad positions of the loaded ad config. */
object AdHelper {
    /** False while the ad config is not loaded. */
    fun isNativeAd(name: String): Boolean = AdApi.getInstance().adConfig?.isNativeAd(name) == true
}
