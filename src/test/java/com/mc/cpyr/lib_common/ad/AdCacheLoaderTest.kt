/*
 * Checks AdCacheLoader's video path. showAd attaches a LoadingDialog that is already gone once the
 * ad frame renders, and closing the video raises videoNum and appends the position to the ad
 * history stored in LocalStore. Every fragment attached to the activity is recorded, so the dialog
 * is counted even after it is removed. The second part empties the ad positions so the video
 * cannot load, and checks that the error path also attaches a dialog and removes it.
 */
package com.mc.cpyr.lib_common.ad

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.brilavan.core.kinetic.api.CoreManager
import com.brilavan.core.kinetic.config.ADConfig
import com.mc.cpyr.lib_common.dialog.LoadingDialog
import com.tz.gg.pipe.AdContainer
import com.vellafen.apiimpllib.ad.awaitAdConfig
import com.vellafen.apiimpllib.ad.manager.cache.AdCacheManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.JsonUtils
import unnamed.LocalStore

@RunWith(RobolectricTestRunner::class)
class AdCacheLoaderTest {
    @Test
    fun videoShowsBehindTheLoadingDialogAndItsCloseIsStoredInTheHistory() {
        awaitAdConfig()
        val main = shadowOf(Looper.getMainLooper())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        val dialogs = mutableListOf<Fragment>()
        fm.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                dialogs += f
            }
        }, false)
        val frame = FrameLayout(activity).also { activity.setContentView(it) }
        var before = -1
        // Reads the stored history size before any show, so later counts are compared relative to
        // it.
        AdCacheLoader.queryLocalAdHistory { before = it.videos.size }
        main.idle()

        // the render is handed over before its ad loads: a frame passes and the dialog is up
        AdCacheLoader.showAd("tx_video", activity, AdContainer(frame), activity) { fm.executePendingTransactions() }
        main.idle()
        assertTrue(dialogs.single() is LoadingDialog)
        assertNull(fm.findFragmentByTag("LoadingDialog"))
        (frame.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        main.idle()
        assertEquals(before + 1, AdCacheLoader.videoNum.value)
        val stored = LocalStore.queryDB("ad:history:db", AdHistoryEntity::class.java).blockingGet()
        assertEquals(before + 1, stored.videos.size)
        assertEquals("tx_video", stored.videos.last().positionName)

        // a video the ad SDK can't fill: the error hides the dialog too
        AdCacheManager.getInstance().get("video")
        CoreManager.getInstance().adConfig = JsonUtils.fromJson("{positionList: []}", ADConfig::class.java)
        AdCacheLoader.showAd("lottery_video", activity, AdContainer(frame), activity) { fm.executePendingTransactions() }
        main.idle()
        // A second attach means the loading dialog was shown again before the failure removed it.
        assertEquals(2, dialogs.size)
        assertNull(fm.findFragmentByTag("LoadingDialog"))
    }
}
