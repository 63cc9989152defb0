/*
 * Each showAd call makes one Session, placed at the front of AdLoadManager's queue. When the
 * manager sets its render, the session shows it in the container, reports each stage to the
 * caller's AdCallback and asks AdCacheManager to cache another ad under the same name. With no
 * callback, nothing is reported.
 */
package com.vellafen.apiimpllib.ad

import android.view.ViewGroup
import com.brilavan.ad.common.ADError
import com.brilavan.ad.common.ADRender
import com.vellafen.apiimpllib.ad.manager.cache.AdCacheManager
import com.vellafen.apiimpllib.ad.manager.load.AdLoad
import com.vellafen.apiimpllib.ad.manager.load.AdLoadManager
import com.vellafen.apiimpllib.ad.manager.load.AdStatusListener
import com.vellafen.apilib.ad.api.IAd
import com.vellafen.apilib.ad.api.IAdContainer
import com.vellafen.apilib.ad.api.IAdSession
import com.vellafen.apilib.ad.entity.AdCallback
import com.vellafen.apilib.ad.entity.AdError
import com.vellafen.apilib.ad.entity.AdItem
import com.vellafen.apilib.ad.entity.AdStatus

/**
 * The program's IAd: the ad is loaded first in AdLoadManager's queue (or taken from the ad cache), then
 * shown by the ad SDK in the container, and the cache is filled again for its type.
 */
class AdImpl : IAd {
    override fun <T> showAd(adItem: AdItem, iAdContainer: IAdContainer<T>, adCallback: AdCallback?): IAdSession? {
        // A container that is not a ViewGroup becomes null here, and render.show receives that
        // null.
        val session = Session(adItem, iAdContainer.getContainer() as? ViewGroup, adCallback)
        // addFirstLoad puts this request ahead of the loads already waiting, so the ad asked for
        // on screen loads first.
        AdLoadManager.getInstance().addFirstLoad(session)
        return session
    }

    private class Session(
        private val adItem: AdItem,
        private val container: ViewGroup?,
        private val adCallback: AdCallback?
    ) : AdLoad(adItem.name), IAdSession {

        override fun setLoadStatus(loadStatus: AdStatus) {
            super.setLoadStatus(loadStatus)
            if (loadStatus == AdStatus.LOAD_FAILED) report(loadStatus, "广告加载失败")
        }

        override fun setRender(render: ADRender) {
            super.setRender(render)
            report(AdStatus.LOAD_SUCCESS)
            // The listener is attached before show, so events raised during show reach it.
            render.setListener(object : AdStatusListener() {
                override fun postShow() = report(AdStatus.SHOW_SUCCESS)
                override fun postClicked() = report(AdStatus.CLICK)
                override fun postClose() = report(AdStatus.CLOSE)
                override fun postOpenError(adError: ADError?) = report(AdStatus.SHOW_FAILED, adError?.message)
            })
            render.show(container)
            // The cache key is getName(), the ad item's name given to AdLoad.
            AdCacheManager.getInstance().autoCacheAd(getName())
        }

        private fun report(status: AdStatus, msg: String? = null) {
            // Every status, success included, is sent as an AdError; msg stays null except on
            // failures.
            adCallback?.callback(AdError(adItem, status, msg))
        }
    }
}
