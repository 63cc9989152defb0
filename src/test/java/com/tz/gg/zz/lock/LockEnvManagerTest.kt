/*
 * Checks LockEnvManager's rules and its screen-state dispatch under Robolectric. The inputs are
 * OnlineConfig.olData, the KvLite store and AppSp. The first test changes these inputs step by
 * step in one method, so each check relies on the state the earlier ones left: the stored lock
 * count, the boot time, and the styles list the config holds. olData is set to null at the start
 * and end so other tests see no config. The second test registers one callback twice, starts the
 * receiver watcher, sends the three screen broadcasts and expects one dispatch per action.
 */
package com.tz.gg.zz.lock

import android.content.Context
import android.content.Intent
import com.dn.vi.app.repo.kv.KvEntity
import com.dn.vi.app.repo.kv.KvLite
import com.mc.cpyr.lib_common.gen.AppSp
import com.tencent.mmkv.MMKV
import com.tz.gg.appproxy.config.OlData
import com.tz.gg.appproxy.config.OnlineConfig
import com.tz.gg.appproxy.config.bean.OlLockCtrl
import com.tz.gg.appproxy.config.bean.OlLockCtrl.LockStyle
import com.tz.gg.appproxy.config.waitFor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.JsonUtils

@RunWith(RobolectricTestRunner::class)
class LockEnvManagerTest {
    /**
     * The count lives under this KvLite key; count() reads it back, with -1 meaning no entry.
     */
    private val key = LockEnvManager.KEY_LOCKED_COUNT
    private fun count() = KvLite.async.getInt(key, -1).blockingGet()

    @Test
    fun rulesOnTheirInputs() {
        OnlineConfig.olData = null
        assertTrue(LockEnvManager.isLockCountLimited().blockingFirst())
        assertTrue(LockEnvManager.isLockDelayPassed().blockingFirst())
        LockEnvManager.isNewsScreenSwitchOn().test().await().assertError(NullPointerException::class.java)

        val styles = mutableListOf(LockStyle("card", "0"), LockStyle("news", "30"), LockStyle("other", "50"))
        OnlineConfig.olData = OlData(lockCtl = OlLockCtrl(3, 300, 900, styles))
        // count limit: within it, over it today, over it on an earlier day (reset)
        KvLite.async.putInt(key, 3).blockingGet()
        assertTrue(LockEnvManager.isLockCountLimited().blockingFirst())
        // incLockCount writes asynchronously, so waitFor polls until the stored count goes from 3
        // to 4.
        LockEnvManager.incLockCount(false)
        waitFor { count() == 4 }
        assertFalse(LockEnvManager.isLockCountLimited().blockingFirst())
        val earlier = System.currentTimeMillis() - 2 * 86400_000L
        // Writing the JSON entry straight into the kv:lite MMKV store lets the test backdate
        // createdAt and updatedAt by two days, which putInt gives no way to set.
        MMKV.mmkvWithID("kv:lite").encode(key, JsonUtils.toJson(KvEntity(key).apply { int1 = 4; createdAt = earlier; updatedAt = earlier }))
        // The two-day-old entry counts as an earlier day: the check passes again although the
        // count is 4, and the count is then reset to 0.
        assertTrue(LockEnvManager.isLockCountLimited().blockingFirst())
        waitFor { count() == 0 }
        // From the reset 0, this increment gives 1.
        LockEnvManager.incLockCount(true)
        waitFor { count() == 1 }

        // delays against the boot time 600 s ago
        AppSp.instance.appBootAt = System.currentTimeMillis() - 600_000
        assertTrue(LockEnvManager.isLockDelayPassed().blockingFirst())
        assertFalse(LockEnvManager.isUnlockDelayPassed().blockingFirst())

        // news switch: card and news weights only
        assertTrue(LockEnvManager.isNewsScreenSwitchOn().blockingGet())
        // The config holds this same mutable list, so replacing the news style changes the live
        // config without a new OlData.
        styles[1] = LockStyle("news", "0")
        assertFalse(LockEnvManager.isNewsScreenSwitchOn().blockingGet())

        // close times saved and cleared
        LockEnvManager.saveCloseLscNews24hTime(false)
        LockEnvManager.saveCloseCardScreen24hTime(false)
        assertTrue(LockEnvManager.getCloseLscNews24hTime().blockingGet() > 0)
        assertTrue(LockEnvManager.getCloseCardScreen24hTime().blockingGet() > 0)
        LockEnvManager.saveCloseLscNews24hTime(true)
        assertEquals(0L, LockEnvManager.getCloseLscNews24hTime().blockingGet())
        assertFalse(LockEnvManager.isCloseLscNewsForever().blockingGet())
        OnlineConfig.olData = null
    }

    @Test
    fun screenCallbacksAreAddedOnceAndDispatchedByAction() {
        val seen = mutableListOf<String>()
        val callback = object : LockEnvManager.FullActionOnLockScreenCallback() {
            override fun onActionScreenOff(context: Context, intent: Intent) { seen += "off" }
            override fun onActionScreenOn(context: Context, intent: Intent) { seen += "on" }
            override fun onActionUserPresent(context: Context, intent: Intent) { seen += "present" }
        }
        LockEnvManager.addOnLockScreenCallback(callback)
        LockEnvManager.addOnLockScreenCallback(callback)
        LockEnvManager.getLockReceiverWatcher().startWatching()
        val app = RuntimeEnvironment.getApplication()
        listOf(Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT).forEach { app.sendBroadcast(Intent(it)) }
        waitFor { seen.size == 3 }
        assertEquals(listOf("off", "on", "present"), seen)
        // Stopped and removed so LockEnvManager keeps no watcher or callback for later tests.
        LockEnvManager.getLockReceiverWatcher().stopWatching()
        LockEnvManager.removeOnLockScreenCallback(callback)
    }
}
