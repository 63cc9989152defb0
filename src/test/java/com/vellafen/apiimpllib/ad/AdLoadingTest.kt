/*
 * Tests the ad layer's config loading, position caching, load queue and status delivery under
 * Robolectric. It also defines awaitAdConfig, which other test classes reuse. awaitAdConfig can
 * swap the SDK's ADConfig, then clears the config LiveData, asks AdConfigManager to load, and
 * polls the main looper until a value arrives. The tests share the singletons AdApi,
 * AdCacheManager, AdConfigManager and AdLoadManager, so each test sets the state it needs. The
 * first resets a private flag by reflection; the third replaces the config value with a failure
 * for a while. A separate AdApi instance checks the failure messages, and an AdStatusListener
 * subclass checks duplicate dropping and main-thread posting.
 */
package com.vellafen.apiimpllib.ad

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brilavan.core.kinetic.api.CoreManager
import com.brilavan.core.kinetic.config.ADConfig
import com.tz.gg.pipe.AdContainer
import com.vellafen.apiimpllib.ad.manager.cache.AdCacheManager
import com.vellafen.apiimpllib.ad.manager.config.AdConfigManager
import com.vellafen.apiimpllib.ad.manager.load.AdLoadManager
import com.vellafen.apiimpllib.ad.manager.load.AdStatusListener
import com.vellafen.apilib.ad.AdApi
import com.vellafen.apilib.ad.entity.AdItem
import com.vellafen.apilib.ad.entity.AdStatus
import com.vellafen.apilib.entity.LiveDataResponse
import java.util.concurrent.TimeUnit
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import unnamed.AdLoadByName
import unnamed.JsonUtils

/** Loads the ad config as the start does (from the ad SDK's config, replaced when given) and waits for it. */
fun awaitAdConfig(sdkConfig: String? = null) {
    // The JSON is parsed into ADConfig and set on CoreManager, so the load below reads it in place
    // of the config already there.
    if (sdkConfig != null) CoreManager.getInstance().adConfig = JsonUtils.fromJson(sdkConfig, ADConfig::class.java)
    // Clearing the value first lets the loop tell a fresh load from an earlier one.
    AdApi.getInstance().adConfigLiveData.value = null
    AdConfigManager.getInstance().loadAdConfig()
    // Up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 s in all, since the
    // result is posted back rather than set during loadAdConfig.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (AdApi.getInstance().adConfigLiveData.value != null) return
        Thread.sleep(10)
    }
    fail("ad config not loaded")
}

@RunWith(RobolectricTestRunner::class)
class AdLoadingTest {
    /**
     * Built on the application context, for the tests that only need a container and do not render
     * into an activity.
     */
    private val container = AdContainer(FrameLayout(RuntimeEnvironment.getApplication()))

    @Test
    fun positionsAreCachedOnceAnActivityIsUpAndShownThroughTheSdk() {
        // as in a new process: no preload done yet, nothing cached
        AdConfigManager::class.java.getDeclaredField("isFirstCache").apply { isAccessible = true }
            .setBoolean(AdConfigManager.getInstance(), true)
        val types = listOf("splash", "msg", "plaque", "video")
        val cache = AdCacheManager.getInstance()
        // Calling get on each type takes out what an earlier test cached, as the false isCache for
        // video below shows.
        types.forEach { cache.get(it) }
        // Six positions are given; x, the only one with neither strategy nor code, is left out,
        // and p1 has an empty code.
        awaitAdConfig("{positionList: [{name: s1, type: splash, strategy: w, code: 1}," +
            "{name: v1, type: video, strategy: w, platform: p, code: 2}, {name: v2, type: video, strategy: w, code: 3}," +
            "{name: m1, type: msg, strategy: w, code: 4}, {name: p1, type: plaque, strategy: w, code: ''}, {name: x, type: video}]}")
        assertEquals(listOf("s1", "v1", "v2", "m1", "p1"), AdApi.getInstance().adConfig!!.list.map { it.name })

        val frame = FrameLayout(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        assertFalse(cache.isCache("video"))
        // After an activity is up, idling 5 s of looper time fills splash, msg and video, but not
        // plaque, whose only position p1 has an empty code.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(listOf(true, true, false, true), types.map { cache.isCache(it) })

        val statuses = mutableListOf<AdStatus>()
        // The callback runs within showAd, since both statuses are asserted right after the call.
        AdApi.getInstance().showAd(AdItem("v2", "video"), AdContainer(frame)) { statuses += it.adStatus }
        assertEquals(listOf(AdStatus.LOAD_SUCCESS, AdStatus.SHOW_SUCCESS), statuses)
        // v1's cached video (code 2) is shown, and the cache is filled again
        val ad = frame.getChildAt(0) as ViewGroup
        // The text joins platform p and code 2; child 1 of the ad view is the close control
        // clicked below.
        assertEquals("广告 p 2", (ad.getChildAt(0) as TextView).text.toString())
        assertTrue(cache.isCache("video"))
        ad.getChildAt(1).performClick()
        assertEquals(AdStatus.CLOSE, statuses.last())
        AdApi.getInstance().showAd(AdItem("p1", "plaque"), AdContainer(frame)) { statuses += it.adStatus }
        assertEquals(AdStatus.LOAD_FAILED, statuses.last())
    }

    @Test
    fun showAdFailsWithoutIAdOrConfig() {
        // A fresh AdApi rather than the singleton: it has no IAd, so the first show fails on that;
        // after setAd it fails on the missing config.
        val api = AdApi()
        val messages = mutableListOf<String>()
        api.showAd(AdItem("tx_video"), container) { messages += "${it.adStatus} ${it.msg}" }
        api.setAd(AdImpl())
        api.showAd(AdItem("tx_video"), container) { messages += "${it.adStatus} ${it.msg}" }
        assertEquals(listOf("LOAD_FAILED IAd接口未实现", "LOAD_FAILED 广告配置未加载"), messages)
    }

    @Test
    fun loadsWaitForTheConfigThenRunInQueueOrder() {
        awaitAdConfig()
        val config = AdApi.getInstance().adConfigLiveData.value
        // The loaded config is kept, then replaced by a failed response, so loads queued now do
        // not start.
        AdApi.getInstance().adConfigLiveData.value = LiveDataResponse.failed("none")
        AdLoadManager.getInstance().addLoad(AdLoadByName("zphb_video"))
        AdLoadManager.getInstance().addLoad(AdLoadByName("zpcj_msg"))
        // The trailing true also queues a load for this position; it runs first although it was
        // queued after the two addLoad calls.
        AdApi.getInstance().showAd(AdItem("djhb_splash"), container, true)
        // Each log line under the AdLoadManager tag yields the name after "loadAd: name:" up to
        // the next space, or an empty string when it has none.
        val loads = { ShadowLog.getLogsForTag("AdLoadManager").map { it.msg.substringAfter("loadAd: name:", "").substringBefore(" ") } }
        assertEquals(emptyList<String>(), loads().filter { it.isNotEmpty() })
        AdApi.getInstance().adConfigLiveData.value = config
        AdLoadManager.getInstance().startLoad()
        // Only names starting with zp or dj are compared, so loads of other positions in the log
        // do not disturb the order.
        assertEquals(listOf("djhb_splash", "zphb_video", "zpcj_msg"), loads().filter { it.startsWith("zp") || it.startsWith("dj") }.take(3))
    }

    @Test
    fun aRepeatedStatusIsDroppedAndOthersReachTheMainThread() {
        val seen = mutableListOf<String>()
        val listener = object : AdStatusListener() {
            override fun postClicked() { seen += "click" }
            override fun postClose() { seen += "close" }
            override fun postShow() { seen += "show" }
        }
        // The second onClicked in a row is dropped; a click after close is a change of status and
        // is delivered.
        listOf(listener::onClicked, listener::onClicked, listener::onClose, listener::onClicked).forEach { it() }
        assertEquals(listOf("click", "close", "click"), seen)
        // onShow from a worker thread does not call postShow there: the count is still 3 after
        // join, and show arrives only once the main looper runs.
        Thread { listener.onShow() }.apply { start() }.join()
        assertEquals(3, seen.size)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("show", seen.last())
    }
}
