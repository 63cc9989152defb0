/*
 * Tests how OnlineConfig is loaded when AppCommonFuncDirectorImpl.onCreate runs: a fresh config
 * stored in KvLite under app:ol:param is applied as local cache, a stale one is fetched again from
 * OnlineConfigServer and stored, and bad answers are reported as ol_err events while the applied
 * config stays. GameConfigManager observers receive a GameConfig each time a config is applied.
 * waitFor is a top-level helper that the H5 draw test also uses, and reset clears the server's
 * held answer and OnlineConfig's state after each test.
 */
package com.tz.gg.appproxy.config

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.dn.vi.app.repo.kv.KvEntity
import com.dn.vi.app.repo.kv.KvLite
import com.mc.cpyr.lib_common.game.config.GameConfig
import com.mc.cpyr.lib_common.game.config.GameConfigManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.OnlineConfigServer
import unnamed.AppCommonFuncDirectorImpl
import unnamed.JsonUtils
import unnamed.OnlineConf

fun waitFor(condition: () -> Boolean) {
    // Up to 1000 rounds of 10 ms, about ten seconds, idling the main looper before each check.
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition never met")
}

@RunWith(RobolectricTestRunner::class)
class OnlineConfigTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val key = "app:ol:param"

    /**
     * Only Analytics messages starting with ol_err count as load errors.
     */
    private fun errors() = ShadowLog.getLogsForTag("Analytics").map { it.msg }.filter { it.startsWith("ol_err") }

    /**
     * The version param tells apart which config was applied, and isPhoneOpen is the flag the
     * observed GameConfig's fourth value follows.
     */
    private fun conf(phone: Boolean, version: String) =
        OlData(true, params = mapOf("version" to version)).apply { publicCtl = OnlineConf.PublicCtl(isPhoneOpen = phone) }

    private fun start() = AppCommonFuncDirectorImpl().onCreate(app)

    @After
    fun reset() {
        OnlineConfigServer.hold(app.packageName, null)
        OnlineConfig.olData = null
        OnlineConfig.query = null
    }

    @Test
    fun startAppliesFreshCacheElseFetchesAndKeepsTheConfigOnBadResults() {
        // the start's own fetch: no config held, so it fails and nothing is applied
        waitFor { errors().isNotEmpty() }
        assertNull(OnlineConfig.olData)
        val seen = mutableListOf<GameConfig>()
        val owner = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // seen collects every GameConfig the manager delivers, so seen.last() is the newest
        // applied.
        GameConfigManager.INSTANCE.observeGameConfig(owner) { seen += it }

        // fresh stored config: applied as local cache, not fetched
        OnlineConfigServer.hold(app.packageName, JsonUtils.toJson(conf(false, "9")))
        KvLite.async.putObj(key, conf(true, "1")).blockingGet()
        start()
        waitFor { OnlineConfig.olData != null }
        assertTrue(OnlineConfig.olData!!.localCache)
        assertEquals("1", OnlineConfig.olData!!.params!!["version"])
        assertEquals(GameConfig(false, false, false, true), seen.last())

        // stale stored config: fetched, applied, stored
        OnlineConfig.olData = null
        // An updatedAt two hours back, 7200000 ms, makes the stored config stale.
        val stale = KvEntity(key).apply { text = JsonUtils.toJson(conf(true, "1")); updatedAt = System.currentTimeMillis() - 7200_000 }
        // The entity is written straight into the kv:lite MMKV store so that its updatedAt can be
        // set by hand.
        MMKV.mmkvWithID("kv:lite").encode(key, JsonUtils.toJson(stale))
        start()
        waitFor { OnlineConfig.olData != null }
        assertFalse(OnlineConfig.olData!!.localCache)
        assertEquals(GameConfig(false, false, false, false), seen.last())
        // The fetched version 9 is written back to the store in the background, so the test polls
        // the raw stored text.
        waitFor { KvLite.async.getKvRaw(key).blockingGet()?.text?.contains("\"version\":\"9\"") == true }

        // unavailable, null, failed: reported, the config kept
        val applied = OnlineConfig.olData
        // An unavailable config and a literal null body both report mc_10002, while no held answer
        // at all gives an HTTP 404.
        for ((held, err) in listOf("{\"available\":false}" to "mc_10002", "null" to "mc_10002", null to "HTTP 404")) {
            ShadowLog.clear()
            OnlineConfigServer.hold(app.packageName, held)
            start()
            waitFor { errors().isNotEmpty() }
            assertTrue(errors().single().contains(err))
            // assertSame shows the very same applied instance is kept, not a copy or a
            // replacement.
            assertSame(applied, OnlineConfig.olData)
        }

        // another query
        OnlineConfigServer.hold("vip", JsonUtils.toJson(conf(true, "5")))
        // Switching the query to vip fetches the config held under that name.
        updateOnlineQuery("vip")
        waitFor { OnlineConfig.olData!!.params!!["version"] == "5" }
        // reset only clears the package's held answer, so the vip one is removed here.
        OnlineConfigServer.hold("vip", null)
    }

    @Test
    fun waitConfigFetchedSeesDataOrTimesOut() = runBlocking {
        // With no data it reports false; once olData is set it reports true.
        assertFalse(waitConfigFetched(300, 30))
        OnlineConfig.olData = OlData(true)
        assertTrue(waitConfigFetched(300, 30))
    }
}
