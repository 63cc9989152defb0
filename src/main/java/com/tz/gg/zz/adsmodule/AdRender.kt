/*
 * Base for ad renders: subclasses load into adData and call changeState, which routes every status
 * through the main thread into two LiveData and the event hub.
 */
package com.tz.gg.zz.adsmodule

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tz.gg.pipe.AdMeta
import java.util.concurrent.atomic.AtomicReference
import unnamed.AdEventHub
import unnamed.AdStatus

/**
 * An ad made for a position: loadData() loads it, each state change is published on the main thread
 * (liveStatus, getLiveState()) and handed to AdEventHub.
 */
abstract class AdRender<T>(protected val context: Context, val adMeta: AdMeta) {
    /**
     * Held in an AtomicReference so the load result can be set and read across threads.
     */
    protected val adData = AtomicReference<T?>()
    private val status = MutableLiveData<AdStatus>()
    private val state = MutableLiveData<AdState>()

    val liveStatus: LiveData<AdStatus>
        get() = status

    fun getLiveState(): LiveData<AdState> = state

    abstract fun renderAdUI(ad: T): View?

    abstract fun loadData()

    protected abstract fun handleLoadedAd(adData: T)

    protected fun buildStatus(state: AdState): AdStatus = AdStatus(state)

    protected fun postStatus(adStatus: AdStatus) {
        // Re-enters changeState on the main thread, where the looper check then passes.
        Handler(Looper.getMainLooper()).post { changeState(adStatus) }
    }

    protected fun changeState(adStatus: AdStatus) {
        // Off the main thread the status is posted and applied later, so the LiveData setters and
        // the hub always run on the main thread, in posting order.
        if (Looper.myLooper() != Looper.getMainLooper()) return postStatus(adStatus)
        status.value = adStatus
        // state receives only the AdState part of the same status.
        state.value = adStatus.state
        AdEventHub.analyseAdStatus(adMeta, adStatus)
    }
}
