/*
 * Wraps one ad position as a load task: the caller configures it, it joins AdLoadManager's queue,
 * and the load results reach observers through liveState.
 */
package com.tz.gg.appproxy.ad

import android.content.Context
import com.brilavan.ad.common.ADRender
import com.tz.gg.pipe.AdContainer
import com.tz.gg.zz.adsmodule.AdState
import com.vellafen.apiimpllib.ad.manager.load.AdLoadManager
import com.vellafen.apilib.ad.entity.AdStatus
import androidx.lifecycle.MutableLiveData
import unnamed.AdLoadByName

/** Loads a position's ad into the ad cache; liveState turns LOADED once it is cached, or ERROR. */
class AdCaching(position: String, context: Context, container: AdContainer?) : AdLoadByName(position) {
    val liveState = MutableLiveData<AdState>()

    /**
     * Runs the caller's setup first, so the task is fully configured before the queue can start
     * loading it.
     */
    fun loadAndCache(block: (AdCaching) -> Unit) {
        block(this)
        AdLoadManager.getInstance().addLoad(this)
    }

    override fun setLoadStatus(loadStatus: AdStatus) {
        super.setLoadStatus(loadStatus)
        // Only a failed load is published here, and success arrives through setRender; postValue
        // lets either result come from any thread.
        if (loadStatus == AdStatus.LOAD_FAILED) liveState.postValue(AdState.ERROR)
    }

    override fun setRender(render: ADRender) {
        super.setRender(render)
        liveState.postValue(AdState.LOADED)
    }
}
