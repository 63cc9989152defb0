/*
 * Runs ad load tasks one at a time for the whole app through a lazily created single instance.
 * addLoad and addFirstLoad queue a task and call startLoad, which takes the next task under the
 * instance lock only when no load is running and ad config exists. loadAd attaches the task's ad
 * data, lets the cache manager intercept it, or else creates a render and loads it. Every outcome
 * ends in loadEnd, which clears the running flag and calls startLoad again, passing the result as
 * the auto-load flag.
 */
package com.vellafen.apiimpllib.ad.manager.load

import com.vellafen.apiimpllib.ad.manager.cache.AdCacheManager
import com.vellafen.apiimpllib.ad.manager.config.AdConfigManager
import com.vellafen.apilib.ad.entity.AdStatus
import com.vellafen.apiimpllib.ad.util.AdLog
import com.brilavan.ad.common.ADRender

class AdLoadManager {
    /**
     * True from the moment startLoad takes a task until loadEnd runs, and startLoad takes nothing
     * while it is set, so at most one load is in flight.
     */
    @Volatile
    private var mLoading = false

    // 广告加载队列，广告触发的加载任务
    private val mAdLoadQueue = AdLoadQueue()

    private fun interceptLoadAd(iAdLoad: IAdLoad): Boolean = AdCacheManager.getInstance().interceptLoadAd(iAdLoad)

    private fun loadAd(iAdLoad: IAdLoad) {
        val name = iAdLoad.name
        AdLog.i(TAG, "loadAd: name:$name iAdLoad:$iAdLoad")
        // A missing ad data entry ends with a false result, so the follow-up startLoad only polls
        // the queue and never falls back to the cache's native load.
        if (!preLoadAd(iAdLoad)) {
            iAdLoad.loadStatus = AdStatus.LOAD_FAILED
            // 预加载失败, 结束加载
            loadEnd(false)
            return
        }
        // 由缓存管理拦截该加载
        if (interceptLoadAd(iAdLoad)) {
            // 已被拦截, 结束本次加载
            loadEnd(true)
            return
        }
        val render = ADRender.create(name)
        render.setListener(object : AdStatusListener() {
            override fun postLoading() {
                AdLog.i(TAG, "postLoading")
                iAdLoad.loadStatus = AdStatus.LOADING
            }

            override fun postLoadEnd(result: Boolean) {
                AdLog.i(TAG, "postLoadEnd: result:$result")
                render.setListener(null)
                if (result) {
                    iAdLoad.loadStatus = AdStatus.LOAD_SUCCESS
                    iAdLoad.render = render
                    // 原生广告加载成功后, 标识打开了一次广告
                    AdConfigManager.getInstance().getAdConfig()?.let {
                        if (it.isNativeAd(name)) {
                            render.param?.setStatusOpened()
                        }
                    }
                } else {
                    iAdLoad.loadStatus = AdStatus.LOAD_FAILED
                }
                // 加载完成, 加载队列加载下一条或自动加载
                loadEnd(result)
            }
        })
        render.load()
    }

    private fun loadEnd(isResult: Boolean) {
        synchronized(this) {
            AdLog.i(TAG, "loadEnd: isResult:$isResult")
            mLoading = false
            // The result becomes isAutoLoad; for example, success with an empty queue loads
            // getNativeCacheLoad(), while failure with an empty queue loads nothing until the next
            // add.
            startLoad(isResult)
        }
    }

    private fun pollLoad(): IAdLoad? = mAdLoadQueue.poll()

    private fun preLoadAd(iAdLoad: IAdLoad): Boolean {
        val adData = AdConfigManager.getInstance().getAdConfig()?.getAdDataByName(iAdLoad.name)
        return if (adData == null) {
            AdLog.i(TAG, "preLoadAd: adData is null, 预加载失败,name:${iAdLoad.name}")
            false
        } else {
            iAdLoad.adData = adData
            AdLog.i(TAG, "preLoadAd success: adData:$adData")
            true
        }
    }

    fun addFirstLoad(iAdLoad: IAdLoad) {
        mAdLoadQueue.addFirst(iAdLoad)
        startLoad()
    }

    fun addLoad(iAdLoad: IAdLoad) {
        mAdLoadQueue.add(iAdLoad)
        startLoad()
    }

    fun remove(iAdLoad: IAdLoad) {
        mAdLoadQueue.remove(iAdLoad)
    }

    fun startLoad(isAutoLoad: Boolean = false) {
        AdLog.i(TAG, "startLoad: isAutoLoad:$isAutoLoad")
        synchronized(this) {
            var iAdLoad: IAdLoad? = null
            if (mLoading) {
                AdLog.i(TAG, "startLoad error: 正在加载中")
            } else if (AdConfigManager.getInstance().getAdConfig() == null) {
                AdLog.i(TAG, "startLoad error: 广告配置为空, 不执行加载")
            } else {
                // 先从队列里取加载任务
                iAdLoad = pollLoad()
                // 自动加载且队列为空时, 从缓存中取加载任务
                if (isAutoLoad && iAdLoad == null) {
                    iAdLoad = AdCacheManager.getInstance().getNativeCacheLoad()
                }
            }
            AdLog.i(TAG, "startLoad: iAdLoad:$iAdLoad")
            iAdLoad?.let {
                // The flag is set before loadAd because loadAd can reach loadEnd synchronously,
                // and the lock is reentrant; setting it afterwards would leave it stuck true.
                mLoading = true
                loadAd(it)
            }
        }
    }

    companion object {
        const val TAG = "AdLoadManager"

        /**
         * Kotlin's default lazy is synchronized, so every thread gets the same instance.
         */
        private val instanceLazy = lazy { AdLoadManager() }
        fun getInstance(): AdLoadManager = instanceLazy.value
    }

}
