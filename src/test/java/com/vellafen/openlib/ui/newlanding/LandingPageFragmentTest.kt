/*
 * Tests LandingPageFragment as OpenContainerActivity opens it from a fragment path and a
 * LandingBundle extra, under Robolectric. The open helper builds the intent, sets up the activity
 * and idles the main looper so posted fragment work settles before lookups. The main test walks
 * the ad pages with back presses. First comes a pre-landing native ad in content_layout, then the
 * clean_landing page that replaces it, then the home_mfzs page shown as a dialog. A back press on
 * that dialog finishes the activity and leaves two analytics events carrying the bundle's key.
 * awaitAdConfig runs first so the pages find their positions.
 */
package com.vellafen.openlib.ui.newlanding

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.mc.cpyr.battery.MainActivity
import com.vellafen.apiimpllib.ad.awaitAdConfig
import com.vellafen.openlib.R
import com.vellafen.openlib.ui.OpenContainerActivity
import com.vellafen.openlib.ui.landing.LandingAdPage
import com.vellafen.openlib.ui.landing.LandingBundle
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LandingPageFragmentTest {
    private val main = shadowOf(Looper.getMainLooper())

    private fun open(bundle: LandingBundle?): OpenContainerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), OpenContainerActivity::class.java)
            .putExtra("fragment:path", "/open/fragment/landing_page")
        if (bundle != null) intent.putExtra("landing_bundle", bundle)
        return Robolectric.buildActivity(OpenContainerActivity::class.java, intent).setup().get().also { main.idle() }
    }

    @Test
    fun backPressesWalkFromThePreLandingAdToTheResultAndPostPagesThenFinish() {
        awaitAdConfig()
        val activity = open(LandingBundle("WiFi 加速", "wifi"))
        val landing = activity.supportFragmentManager.findFragmentById(android.R.id.content) as LandingPageFragment
        val pages = landing.childFragmentManager
        assertEquals("WiFi 加速", activity.title)

        // level_win is a native ad: its page is in content_layout, with the shipped API ad in it, whose click opens the app
        val pre = pages.findFragmentById(R.id.content_layout) as LandingAdPage
        assertEquals("level_win", pre.position)
        assertSame(landing.binding.contentLayout, pre.requireView().parent)
        val ad = ((pre.requireView() as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0) as TextView
        assertEquals("充电提醒 查看", ad.text.toString())
        ad.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Each back press goes through the dispatcher, and idling lets the page change commit
        // before the lookup.
        activity.onBackPressedDispatcher.onBackPressed()
        main.idle()
        assertEquals("clean_landing", (pages.findFragmentById(R.id.content_layout) as LandingAdPage).position)

        activity.onBackPressedDispatcher.onBackPressed()
        main.idle()
        // The last page is a dialog fragment found by tag, not a child of content_layout.
        val post = pages.findFragmentByTag("home_mfzs") as LandingAdPage
        assertTrue(post.requireDialog().isShowing)
        assertNull(activity.supportFragmentManager.findFragmentByTag("LoadingDialog")) // gone once the video is up
        assertFalse(activity.isFinishing)

        // Back is pressed on the dialog itself, not the activity, to end the flow.
        post.requireDialog().onBackPressed()
        main.idle()
        assertTrue(activity.isFinishing)
        // Only events starting with wifi_level are compared; their key value is the bundle's
        // second argument.
        assertEquals(
            listOf("wifi_level_before_ad_close_click {key=wifi}", "wifi_level_back_button_top_click {key=wifi}"),
            ShadowLog.getLogsForTag("Analytics").map { it.msg }.filter { it.startsWith("wifi_level") })
    }

    @Test
    fun withoutTheBundleTheActivityFinishes() {
        assertTrue(open(null).isFinishing)
    }
}
