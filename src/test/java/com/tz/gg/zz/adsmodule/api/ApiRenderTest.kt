/*
 * Checks where a click on each shipped API ad leads, under Robolectric. The local click helper
 * loads one position through AppAds.loadInto into a fresh FrameLayout hosted by a set-up activity,
 * clicks the TextView the ad rendered as its first child, and returns it. The started lambda takes
 * the next activity the application shadow recorded and removes it from the queue, so each read
 * sees only new starts. The ads are checked in turn: an app ad opening MainActivity at most once
 * per second of the shadowed clock, a download ad, a web-page ad, and a market ad.
 */
package com.tz.gg.zz.adsmodule.api

import android.app.DownloadManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mc.cpyr.battery.MainActivity
import com.tz.gg.appproxy.AppAds
import com.tz.gg.appproxy.config.waitFor
import com.tz.gg.pipe.AdContainer
import com.tz.gg.pipe.web.WebPageActivity
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import unnamed.AdLoading.AdRequest

/** The shipped API ads (assets/xyx_config.json), as the program's own core delegate loads them at the start. */
@RunWith(RobolectricTestRunner::class)
class ApiRenderTest {
    @Test
    fun clickOpensTheAppDownloadWebPageOrMarketOncePerSecond() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fun click(position: String): TextView {
            val frame = FrameLayout(activity)
            // The empty result callback is ignored; the test reads the rendered view instead,
            // which must be a TextView at index 0.
            AppAds.loadInto(position, activity, AdRequest(AdContainer(frame), activity, 1)) {}
            return (frame.getChildAt(0) as TextView).also { it.performClick() }
        }
        val started = { shadowOf(app).nextStartedActivity }

        val appAd = click("level_win")
        assertEquals(MainActivity::class.java.name, started().component!!.className)
        // Same shadowed instant as the first click, so this click is throttled and nothing is
        // started.
        appAd.performClick()
        assertNull(started())
        // 1001 ms is just past the one-second window, so the next click counts again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001))
        appAd.performClick()
        assertEquals(MainActivity::class.java.name, started().component!!.className)

        assertEquals("推荐应用 立即下载", click("clean_landing").text.toString())
        // The shadow DownloadManager counts enqueued requests; one means the click queued exactly
        // one download.
        assertEquals(1, shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).requestCount)

        click("zpcj_msg")
        val web = started()
        assertEquals(WebPageActivity::class.java.name, web.component!!.className)
        // The recorded intent is replayed into a real activity, whose WebView is the first child
        // of the content frame.
        val page = Robolectric.buildActivity(WebPageActivity::class.java, web).setup().get()
        val webView = page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals("http://localhost/ad/page", shadowOf(webView).lastLoadedUrl)

        // market: without the market app its web address, with it the app's page
        val market = click("game_clean")
        var opened: Intent? = null
        // waitFor polls because the start is not seen right after the click; the lambda keeps the
        // intent before it is consumed.
        waitFor { started()?.also { opened = it } != null }
        assertEquals("http://localhost/ad/market", opened!!.getStringExtra("webUrl"))
        val store = ComponentName("com.android.vending", "Store")
        // Registering an activity that handles VIEW intents for market URIs makes the market link
        // resolvable, so the next click targets that package.
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForActivity(store,
            IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("market"); addCategory(Intent.CATEGORY_DEFAULT) })
        // The market ad was already clicked above, so the clock must pass the one-second window
        // again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001))
        market.performClick()
        waitFor { started()?.also { opened = it } != null }
        assertEquals("com.android.vending", opened!!.`package`)
    }
}
