/*
 * Base load task holding the name, ad data, status and render that AdLoadManager reads and writes;
 * subclasses override the setters to react and call super first, so the getters already show the
 * change.
 */
package com.vellafen.apiimpllib.ad.manager.load

import com.brilavan.ad.common.ADRender
import com.vellafen.apilib.ad.entity.AdStatus
import unnamed.AdData

/** The state every load task keeps. */
abstract class AdLoad(private val adName: String) : IAdLoad {
    private var data: AdData? = null
    /**
     * A new task starts at NORMAL, with no data and no render.
     */
    private var status = AdStatus.NORMAL
    private var adRender: ADRender? = null

    override fun getName(): String = adName

    override fun getAdData(): AdData? = data

    override fun setAdData(adData: AdData?) {
        data = adData
    }

    override fun getLoadStatus(): AdStatus = status

    override fun setLoadStatus(loadStatus: AdStatus) {
        status = loadStatus
    }

    override fun getRender(): ADRender? = adRender

    override fun setRender(render: ADRender) {
        adRender = render
    }
}
