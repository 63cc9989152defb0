/*
 * AdRender for ad-SDK positions. loadData enters PREPARE, asks AdApi to show the position in the
 * container, maps the SDK's status callbacks to AdStates, and keeps the session that AdApi
 * returns.
 */
package com.tz.gg.appproxy

import android.content.Context
import android.view.View
import com.tz.gg.pipe.AdContainer
import com.tz.gg.pipe.AdMeta
import com.tz.gg.zz.adsmodule.AdRender
import com.tz.gg.zz.adsmodule.AdState
import com.vellafen.apilib.ad.AdApi
import com.vellafen.apilib.ad.api.IAdSession
import com.vellafen.apilib.ad.entity.AdItem
import com.vellafen.apilib.ad.entity.AdStatus

/** An ad SDK position shown through AdApi in the container; the SDK draws the ad itself. */
class SdkAdRender(context: Context, adMeta: AdMeta, private val container: AdContainer) :
    AdRender<IAdSession>(context, adMeta) {

    override fun loadData() {
        changeState(AdState.PREPARE.toState())
        val session = AdApi.getInstance().showAd(AdItem(adMeta.positionName, adMeta.type), container) {
            // Statuses without a mapping leave the state unchanged. Load and show failures both
            // become ERROR.
            val state = when (it.adStatus) {
                AdStatus.LOAD_SUCCESS -> AdState.LOADED
                AdStatus.SHOW_SUCCESS -> AdState.EXPOSED
                AdStatus.CLICK -> AdState.CLICKED
                AdStatus.CLOSE -> AdState.CLOSED
                AdStatus.LOAD_FAILED, AdStatus.SHOW_FAILED -> AdState.ERROR
                else -> null
            }
            if (state != null) changeState(state.toState())
        }
        // A null session stores nothing, and the state then moves only through the callback.
        if (session != null) handleLoadedAd(session)
    }

    override fun renderAdUI(ad: IAdSession): View? = null

    override fun handleLoadedAd(adData: IAdSession) {
        this.adData.set(adData)
    }
}
