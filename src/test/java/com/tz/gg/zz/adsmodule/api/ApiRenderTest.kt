package com.tz.gg.zz.adsmodule.api

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.mc.cpyr.battery.MainActivity
import com.tz.gg.appproxy.AppAds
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
import unnamed.AppCore
import unnamed.AppCoreDelegate
import unnamed.JsonUtils
import unnamed.XyxConfig

@RunWith(RobolectricTestRunner::class)
class ApiRenderTest {
    @Test
    fun clickOpensTheAppDownloadWebPageOrDeeplinkOncePerSecond() {
        val xyx = JsonUtils.fromJson("{items: {a: {open: app}, d: {open: download, url: 'http://localhost/x.apk'}," +
            "w: {open: url, url: 'http://localhost/page'}, k: {open: url, url: 'demo://open'}}}", XyxConfig::class.java)
        AppCore.core = object : AppCoreDelegate {
            override fun onCreate(app: Application) {}
            override fun getXyxConfig() = xyx
        }
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fun click(position: String): View {
            val frame = FrameLayout(activity)
            AppAds.loadInto(position, activity, AdRequest(AdContainer(frame), activity, 1)) {}
            return frame.getChildAt(0).also { it.performClick() }
        }
        val started = { shadowOf(app).nextStartedActivity }

        val appAd = click("a")
        assertEquals(MainActivity::class.java.name, started().component!!.className)
        appAd.performClick()
        assertNull(started())
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001))
        appAd.performClick()
        assertEquals(MainActivity::class.java.name, started().component!!.className)

        click("d")
        assertEquals(1, shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).requestCount)

        click("k")
        assertEquals(Uri.parse("demo://open"), started().data)

        click("w")
        val web = started()
        assertEquals(WebPageActivity::class.java.name, web.component!!.className)
        val page = Robolectric.buildActivity(WebPageActivity::class.java, web).setup().get()
        val webView = page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals("http://localhost/page", shadowOf(webView).lastLoadedUrl)
    }
}
