/*
 * The caller hands over the ad item, a container and an optional callback, and gets a session or
 * null back.
 */
package com.vellafen.apilib.ad.api

import com.vellafen.apilib.ad.entity.AdCallback
import com.vellafen.apilib.ad.entity.AdItem

/** Shows an ad into a container; the program sets its implementation with AdApi.setAd at start. */
interface IAd {
    fun <T> showAd(adItem: AdItem, iAdContainer: IAdContainer<T>, adCallback: AdCallback?): IAdSession?
}
