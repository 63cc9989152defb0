/*
 * Holds a process-wide singleton that routes ad display requests to a pluggable IAd
 * implementation. Callers register the implementation with setAd and publish the loaded config
 * through adConfigLiveData; showAd checks both before delegating, and when either is missing it
 * reports a LOAD_FAILED AdError to the callback and returns null.
 */
package com.vellafen.apilib.ad

import androidx.lifecycle.MutableLiveData
import com.vellafen.apilib.ad.api.IAd
import com.vellafen.apilib.ad.api.IAdContainer
import com.vellafen.apilib.ad.api.IAdSession
import com.vellafen.apilib.ad.entity.AdCallback
import com.vellafen.apilib.ad.entity.AdConfig
import com.vellafen.apilib.ad.entity.AdError
import com.vellafen.apilib.ad.entity.AdItem
import com.vellafen.apilib.ad.entity.AdStatus
import com.vellafen.apilib.entity.LiveDataResponse

class AdApi {
    companion object {
        const val TAG = "AdApi"
        /**
         * Created on the first getInstance call; lazy's default mode is synchronized, so
         * concurrent callers get the same instance.
         */
        private val INSTANCE by lazy { AdApi() }

        @JvmStatic
        fun getInstance(): AdApi {
            return INSTANCE
        }

    }

    private var ad: IAd? = null
    val adConfigLiveData: MutableLiveData<LiveDataResponse<AdConfig>> = MutableLiveData()

    /**
     * Null until a response is posted, or when the posted response carries no value.
     */
    val adConfig: AdConfig?
        get() = adConfigLiveData.value?.t

    fun getAd(): IAd? {
        return ad
    }

    fun setAd(iAd: IAd) {
        ad = iAd
    }

    fun <T> showAd(
        adItem: AdItem,
        iAdContainer: IAdContainer<T>,
        isWaitingConfig: Boolean = false,
        adCallback: AdCallback? = null
    ): IAdSession? {
        val ad = getAd()
        if (ad == null) {
            adCallback?.callback(
                AdError
                    (
                    adItem = adItem,
                    adStatus = AdStatus.LOAD_FAILED,
                    msg = "IAd接口未实现"
                )
            )
            return null
        }
        // Passing isWaitingConfig = true skips the config check, so the request reaches the
        // implementation even before a successful config response exists.
        if (!isWaitingConfig) {
            // Comparing with true means that both a missing response (null) and an unsuccessful
            // one fail this test.
            if (adConfigLiveData.value?.isSuccess() != true) {
                adCallback?.callback(
                    AdError
                        (
                        adItem = adItem,
                        adStatus = AdStatus.LOAD_FAILED,
                        msg = "广告配置未加载"
                    )
                )
                return null
            }
        }
        return ad.showAd(adItem, iAdContainer, adCallback)
    }
}
