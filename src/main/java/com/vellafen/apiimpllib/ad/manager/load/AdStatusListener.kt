/*
 * Turns the ad SDK's status callbacks into overridable post hooks that run on the main thread.
 * Each callback maps to an AdStatus and goes through post2, which drops a status equal to the last
 * one recorded. onLoaded and onReward do nothing, and onLoadError only logs.
 */
package com.vellafen.apiimpllib.ad.manager.load

import android.os.Handler
import android.os.Looper
import com.vellafen.apilib.ad.entity.AdStatus
import com.brilavan.ad.common.ADError
import com.brilavan.ad.common.ADRender
import com.vellafen.apiimpllib.ad.util.AdLog

open class AdStatusListener : ADRender.StatusListener {
    companion object {
        const val TAG = "AdStatusListener"
    }

    /**
     * Created on first use, which happens only when post2 is called off the main thread.
     */
    private val mHandler by lazy {
        Handler(
            Looper.getMainLooper()
        )
    }
    /**
     * Last status accepted by post2, set before the block runs. It starts at NORMAL, so the first
     * callback is never dropped.
     */
    private var mAdStatus = AdStatus.NORMAL


    private fun isMainThread(): Boolean {
        return Thread.currentThread() == Looper.getMainLooper().thread
    }

    /**
     * Skips a repeated status; otherwise records it and runs the block on the main thread.
     */
    private fun post2(status: AdStatus, block: () -> Unit) {
        // Only back-to-back repeats are dropped: CLICK, CLOSE, CLICK delivers all three, but
        // CLICK, CLICK delivers one.
        if (mAdStatus == status) {
            AdLog.i(TAG, "post error: 状态重复, adStatus:$status")
            return
        }
        mAdStatus = status
        if (isMainThread()) {
            block()
        } else {
            mHandler.post(block)
        }
    }

    override fun onClicked() {
        AdLog.i(TAG, "onClicked: ")
        post2(AdStatus.CLICK) { postClicked() }
    }

    override fun onClose() {
        AdLog.i(TAG, "onClose: ")
        post2(AdStatus.CLOSE) { postClose() }
    }

    override fun onLoadEnd(result: Boolean) {
        AdLog.i(TAG, "onLoadEnd: ")
        // Two failed loads in a row both map to LOAD_FAILED, so postLoadEnd(false) runs once.
        post2(if (result) AdStatus.LOAD_SUCCESS else AdStatus.LOAD_FAILED) { postLoadEnd(result) }
    }

    /**
     * 广告素材加载错误回调
     */
    override fun onLoadError(adError: ADError?) {
        // Leaves the recorded status unchanged, so a later callback is still compared with the
        // status before this error.
        AdLog.i(TAG, "onLoadError: adError:${adError?.printStackTrace()}")
    }

    override fun onLoaded() {}
    override fun onLoading() {
        AdLog.i(TAG, "onLoading: ")
        post2(AdStatus.LOADING) { postLoading() }
    }

    override fun onOpenError(adError: ADError?) {
        AdLog.i(TAG, "onOpenError: adError:${adError?.printStackTrace()}")
        post2(AdStatus.SHOW_FAILED) { postOpenError(adError) }
    }

    override fun onReward() {}
    override fun onShow() {
        AdLog.i(TAG, "onShow: ")
        post2(AdStatus.SHOW_SUCCESS) { postShow() }
    }

    open fun postClicked() {}
    open fun postClose() {}
    open fun postLoadEnd(result: Boolean) {}
    open fun postLoading() {}
    open fun postLoadError(adError: ADError?) {}
    open fun postOpenError(adError: ADError?) {}
    open fun postShow() {}
}
