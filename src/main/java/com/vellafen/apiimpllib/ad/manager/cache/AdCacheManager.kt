/*
 * Decides which ads should be preloaded into a small in-memory cache keyed by ad type, and hands
 * cached renders back to later load requests. Candidate requests are built from the current
 * AdConfig and from the name and type whitelists in AdCacheHelper. Any ad whose type the cache
 * already holds is skipped, and each candidate becomes an AdLoadByName, returned either as a full
 * list or as the first native ad found. autoCacheAd queues one such request through AdLoadManager,
 * put stores a render, and interceptLoadAd lets an ordinary load take the cached render for its
 * type instead of loading. All access goes through one lazily created instance.
 */
package com.vellafen.apiimpllib.ad.manager.cache

import com.vellafen.apiimpllib.ad.manager.config.AdConfigManager
import com.vellafen.apiimpllib.ad.manager.load.AdLoadManager
import com.vellafen.apiimpllib.ad.manager.load.IAdLoad
import com.vellafen.apilib.ad.entity.AdConfig
import com.vellafen.apilib.ad.entity.AdStatus
import com.vellafen.apilib.ad.helper.AdCacheHelper
import com.brilavan.ad.common.ADRender
import unnamed.AdLoadByName
import com.vellafen.apiimpllib.ad.util.AdLog

class AdCacheManager {

    /**
     * Shared state of the singleton: every cache check, read and write in this class goes through
     * this object.
     */
    private val lruCache = AdLruCache(6)

    companion object {
        const val TAG = "AdCacheManager"
        // Kotlin's default lazy is synchronized, so concurrent first calls still create only one
        // manager.
        private val instance: Lazy<AdCacheManager> =
            lazy { AdCacheManager() }
        fun getInstance(): AdCacheManager {
            return getLazyInstance()
        }

        private fun getLazyInstance(): AdCacheManager {
            return instance.value
        }
    }

    /**
     * 创建缓存广告请求
     */
    private fun createAllCacheAdLoad(): MutableList<IAdLoad>? {
        // Returns null rather than an empty list when caching is off or there is no config, so
        // callers must handle both null and empty.
        if (!AdCacheHelper.getInstance().isCache()) {
            AdLog.i(TAG, "createCacheAdLoad error: isCache == false")
            return null
        }
        val adConfig = AdConfigManager.getInstance().getAdConfig()
        if (adConfig == null) {
            AdLog.i(TAG, "createCacheAdLoad error: adConfig == null")
            return null
        }
        // Name-based candidates come before type-based ones, and duplicates are possible. For
        // example, with cacheNameList ["a"] and cacheTypeList ["t"], where "a" has type "t", the
        // list gets two loads for "a".
        val list = mutableListOf<IAdLoad>()
        createAllCacheLoadByName(adConfig)?.also {
            list.addAll(it)
        }
        createAllCacheLoadByType(adConfig)?.also {
            list.addAll(it)
        }
        return list
    }

    /**
     * 根据广告名称创建缓存广告请求
     */
    private fun createAllCacheLoadByName(adConfig: AdConfig) : MutableList<IAdLoad>? {
        val cacheNameList = AdCacheHelper.getInstance().getCacheNameList()
        // A null result here is simply ignored by createAllCacheAdLoad.
        if (cacheNameList.isEmpty()) {
            return null
        }
        val list = mutableListOf<IAdLoad>()
        for (name in cacheNameList) {
            // Names unknown to the config are skipped silently. Since the cache is keyed by type,
            // any name whose type already holds a render is skipped as well.
            val adDataByName = adConfig.getAdDataByName(name) ?: continue
            //是否缓存
            if (isCache(adDataByName.type)) {
                continue
            }
            list.add(AdLoadByName(adDataByName.name))
        }
        return list
    }

    /**
     * 根据广告类型创建缓存广告请求
     */
    private fun createAllCacheLoadByType(adConfig: AdConfig) : MutableList<IAdLoad>? {
        val cacheTypeList = AdCacheHelper.getInstance().getCacheTypeList()
        if (cacheTypeList.isEmpty()) {
            return null
        }
        val list = mutableListOf<IAdLoad>()
        for (type in cacheTypeList) {
            // The type is mapped to a single ad through getDataByType, but the request is still
            // made by that ad's name.
            val adData = adConfig.getDataByType(type) ?: continue
            //是否缓存
            if (isCache(adData.type)) {
                continue
            }
            list.add(AdLoadByName(adData.name))
        }
        return list
    }

    /**
     * 创建缓存广告请求
     */
    private fun createNativeCacheAdLoad(): IAdLoad? {
        if (!AdCacheHelper.getInstance().isCache()) {
            AdLog.i(TAG, "createCacheAdLoad error: isCache == false")
            return null
        }
        val adConfig = AdConfigManager.getInstance().getAdConfig()
        if (adConfig == null) {
            AdLog.i(TAG, "createCacheAdLoad error: adConfig == null")
            return null
        }
        // Each also block returns early, so a name-based result wins and the type lookup runs only
        // when that result is null.
        return createNativeCacheLoadByName(adConfig)?.also {
            return it
        } ?: createNativeCacheLoadByType(adConfig)?.also {
            return it
        }
    }

    /**
     * 根据广告名称创建缓存广告请求
     */
    private fun createNativeCacheLoadByName(adConfig: AdConfig) : IAdLoad? {
        val cacheNameList = AdCacheHelper.getInstance().getCacheNameList()
        if (cacheNameList.isEmpty()) {
            return null
        }
        // Returns the first name, in whitelist order, that is in the config, not already cached,
        // and native in the config.
        for (name in cacheNameList) {
            val adDataByName = adConfig.getAdDataByName(name) ?: continue
            //是否缓存
            if (isCache(adDataByName.type)) {
                continue
            }
            //需要是信息流
            if (!adConfig.isNativeAd(adDataByName.name)) {
                continue
            }
            return AdLoadByName(adDataByName.name)
        }
        return null
    }

    /**
     * 根据广告类型创建缓存广告请求
     */
    private fun createNativeCacheLoadByType(adConfig: AdConfig) : IAdLoad? {
        val cacheTypeList = AdCacheHelper.getInstance().getCacheTypeList()
        if (cacheTypeList.isEmpty()) {
            return null
        }
        for (type in cacheTypeList) {
            val adData = adConfig.getDataByType(type) ?: continue
            //是否缓存
            if (isCache(adData.type)) {
                continue
            }
            //需要是信息流
            if (!adConfig.isNativeAd(adData.name)) {
                continue
            }
            return AdLoadByName(adData.name)
        }
        return null
    }

    /**
     * 获取所有缓存加载
     */
    fun getAllCacheLoad() : MutableList<IAdLoad>? {
        return createAllCacheAdLoad()
    }

    /**
     * 获取缓存加载
     */
    fun getNativeCacheLoad() : IAdLoad? {
        return createNativeCacheAdLoad()
    }

    /**
     * 自动缓存广告
     */
    fun autoCacheAd(name : String) {
        // Stays false on every failure path, which logs a reason and falls through to the final
        // log line.
        var canCache = false
        val adConfig = AdConfigManager.getInstance().getAdConfig()
        if (adConfig == null) {
            AdLog.i(TAG, "autoCacheAd error: adConfig is null")
        } else {
            adConfig.getAdDataByName(name).also {
                if (it == null) {
                    AdLog.i(TAG, "autoCacheAd error: adData is null")
                    // return@also leaves only the lambda, so execution continues to the result log
                    // with canCache still false.
                    return@also
                }
                //是否开启缓存
                if (AdCacheHelper.getInstance().isCache()) {
                    //如果已经缓存
                    if (isCache(it.type)) {
                        AdLog.i(TAG, "autoCacheAd error: cache is exists")
                        return@also
                    }
                    //白名单包含
                    val cacheTypeList = AdCacheHelper.getInstance().getCacheTypeList()
                    val cacheNameList = AdCacheHelper.getInstance().getCacheNameList()
                    // For example, ad "x" of type "banner" qualifies if "banner" is in the type
                    // list or "x" is in the name list.
                    if (cacheTypeList.contains(it.type) || cacheNameList.contains(it.name)) {
                        canCache = true
                    }
                } else {
                    AdLog.i(TAG, "autoCacheAd error: isCache is false")
                }
            }
        }
        AdLog.i(TAG, "autoCacheAd : name:$name result:$canCache")
        if (canCache) {
            // Only queues the request; nothing is put into the cache here.
            AdLoadManager.getInstance().addLoad(AdLoadByName(name))
        }
    }


    /**
     * 判断是否已经缓存了
     * @param type type
     * @return Boolean
     */
    fun isCache(type: String): Boolean {
        // Because the key is the type, two ads that share a type share one cache slot.
        return lruCache.isExists(type)
    }

    /**
     * 获取广告缓存
     * @param type String 广告类型
     * @return 广告缓存信息
     */
    fun get(type: String): ADRender? {
        // Delegates to the cache's poll for this type.
        return lruCache.poll(type)
    }

    /**
     * 存放广告缓存
     * @param type String 广告类型
     * @param adRender 广告缓存信息
     */
    fun put(type: String, adRender: ADRender) {
        lruCache.add(type, adRender)
    }

    /**
     * 拦截请求，如果已经在缓存，则不进行请求了
     */
    fun interceptLoadAd(iAdLoad: IAdLoad): Boolean {
        //不能缓存拦截
        if (iAdLoad is AdLoadByName) {
            // The preloading requests built in this class are AdLoadByName, so excluding them
            // keeps a cache-fill request from being answered from the very cache it is meant to
            // fill.
            return false
        }
        //获取广告数据
        val adData = iAdLoad.getAdData().also {
            if (it == null) {
                AdLog.i(TAG, "interceptLoadAd error: adData is null")
                return false
            }
        }
        //获取缓存信息
        val cache = get(adData!!.type).also {
            if (it == null) {
                AdLog.i(TAG, "interceptLoadAd: cache is null")
                return false
            }
        }
        AdLog.i(TAG, "interceptLoadAd success: cache:$cache")
        //赋值信息
        iAdLoad.setLoadStatus(AdStatus.LOAD_SUCCESS)
        iAdLoad.setRender(cache!!)
        return true
    }
}
