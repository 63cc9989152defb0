/*
 * Turns the core SDK's ADConfig into an AdConfig of position entries and publishes it to AdApi's
 * adConfigLiveData as a success or failed response. It then starts a delayed preload of all cached
 * ads through AdCacheManager and AdLoadManager. Creating the shared instance registers
 * AdParamCallback with ADManager. loadAdConfig has to succeed before startLoad does anything,
 * because startLoad reads the published response. isFirstCache limits the preload to a single run.
 */
package com.vellafen.apiimpllib.ad.manager.config

import com.vellafen.apiimpllib.ApiActivityLifecycleCallbacks
import com.vellafen.apiimpllib.ad.manager.cache.AdCacheManager
import com.vellafen.apiimpllib.ad.manager.load.AdLoadManager
import com.vellafen.apiimpllib.helper.launch
import com.vellafen.apilib.ad.AdApi
import com.vellafen.apilib.ad.entity.AdConfig
import com.vellafen.apilib.entity.LiveDataResponse
import com.brilavan.ad.common.ADManager
import com.brilavan.core.kinetic.api.CoreManager
import com.brilavan.core.kinetic.config.ADConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.AdData
import com.vellafen.apiimpllib.ad.util.AdLog
import com.vellafen.apiimpllib.helper.IMainScope

class AdConfigManager : IMainScope {

    companion object {
        const val TAG = "AdConfigManager"
        private val INSTANCE: AdConfigManager by lazy { AdConfigManager() }
        fun getInstance(): AdConfigManager = INSTANCE
    }

    /**
     * Registration happens when getInstance is first called, so SDK ad events are logged only
     * after this manager exists.
     */
    init {
        ADManager.getInstance().setADParamCallback(AdParamCallback.getInstance())
    }

    /**
     * Throws only for a null config or an empty position list, and loadAdConfig turns either into
     * a failed response. Null entries, and entries missing name, type or strategy, are skipped.
     * For example, three positions where one lacks a strategy give an AdConfig with two entries.
     */
    private fun parseAdConfig(config: ADConfig?): AdConfig {
        if (config == null) {
            throw NullPointerException("adConfig is null")
        }
        val positionList = config.positionList
        if (positionList.isNullOrEmpty()) {
            throw NullPointerException("adConfig.adPositionList is empty")
        }
        val adDataList = mutableListOf<AdData>()
        for (item in positionList) {
            item ?: continue
            val positionName = item.name ?: continue
            val adType = item.type ?: continue
            val strategyName = item.strategy ?: continue
            adDataList.add(AdData(positionName, adType, strategyName))
        }
        for (item in adDataList) {
            AdLog.i(TAG, "parseAdConfig: adData:$item")
        }
        return AdConfig(adDataList)
    }

    /**
     * Returns null both before any load and after a failed load.
     */
    fun getAdConfig(): AdConfig? {
        val response = AdApi.getInstance().adConfigLiveData.value
        if (response?.isSuccess() != true) {
            return null
        }
        return response.t
    }

    fun loadAdConfig() {
        AdLog.i(TAG, "loadAdConfig: ")
        launch {
            //加载广告配置
            val adConfigResponse = withContext(Dispatchers.IO) {
                try {
                    LiveDataResponse.success(parseAdConfig(CoreManager.getInstance().adConfig))

                } catch (e: Exception) {
                    e.printStackTrace()
                    LiveDataResponse.failed(msg = e.message)
                }
            }
            // Published before startLoad runs, because startLoad decides from this value whether
            // to preload.
            AdApi.getInstance().adConfigLiveData.value = adConfigResponse
            //开始加载广告
            startLoad()
        }
    }

    /**
     * Cleared by the first startLoad call that passes its checks, so later calls skip the preload.
     */
    private var isFirstCache = true

    //仅首次、配置加载成功且有活动页面时，延迟预加载所有缓存广告
    fun startLoad() {
        val adConfigResponse = AdApi.getInstance().adConfigLiveData.value
        // If no activity is counted yet, this returns without clearing isFirstCache, so a later
        // call can still preload.
        if (!isFirstCache || adConfigResponse?.isSuccess() != true || ApiActivityLifecycleCallbacks.getInstance().activityCount <= 0) {
            return
        }
        isFirstCache = false
        launch {
            delay(5000)
            val list = AdCacheManager.getInstance().getAllCacheLoad()
            if (list != null) {
                for (item in list) {
                    AdLoadManager.getInstance().addLoad(item)
                }
            }
        }
    }


}
