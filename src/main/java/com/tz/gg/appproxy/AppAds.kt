/*
 * Picks an ad renderer for a position and starts it: ApiAdRender when the xyx config has an item
 * for the position, otherwise SdkAdRender. block receives the renderer before loadData runs, so a
 * caller can follow its state from the first change.
 */
package com.tz.gg.appproxy

import android.content.Context
import com.brilavan.core.kinetic.api.CoreManager
import com.tz.gg.pipe.AdMeta
import com.tz.gg.zz.adsmodule.AdRender
import com.tz.gg.zz.adsmodule.api.ApiAdRender
import com.vellafen.apilib.ad.AdApi
import unnamed.AdLoading.AdRequest
import unnamed.AppCore

/** Loads an ad position into a request's container: an API ad when the xyx config has one, else the ad SDK's. */
object AppAds {
    /** Whether the ad SDK's position config has positions of the waterfall strategy. */
    fun isWaterFallSdk(): Boolean = CoreManager.getInstance().adConfig?.positionList.orEmpty().any { it?.strategy == "waterfall" }

    fun loadInto(position: String, context: Context, request: AdRequest, block: (AdRender<*>) -> Unit) {
        // The position's type comes from the ad config; it is empty when the config or the
        // position is missing.
        val type = AdApi.getInstance().adConfig?.getAdDataByName(position)?.type ?: ""
        val adMeta = AdMeta(0, position, type, "", "")
        val item = AppCore.core.xyxConfig?.find(position)
        val render = if (item != null) {
            adMeta.obj = item
            ApiAdRender(context, adMeta, request.container)
        } else {
            SdkAdRender(context, adMeta, request.container)
        }
        block(render)
        render.loadData()
    }
}
