/*
 * Tests the draw web page from end to end: tapping MainActivity's battery ad area starts
 * H5DrawActivity, whose WebView loads wb_draw.html and exposes a WbWebDraw.Bridge named wbDraw.
 * The test calls the bridge as page script would and checks events in the Analytics log,
 * full-screen ads that report back through onAdResult, message ad boxes placed inside the WebView,
 * and readiness under two ad configs. waitFor polls because ad work finishes on other threads
 * before reaching the main looper.
 */
package com.tz.dln.h5play.draw

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.mc.cpyr.battery.MainActivity
import com.mc.cpyr.battery.R
import com.selnoVio.draw.WbWebDraw
import com.tz.gg.appproxy.config.waitFor
import com.vellafen.apiimpllib.ad.awaitAdConfig
import com.vellafen.apilib.ad.AdApi
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class H5DrawActivityTest {
    @Test
    fun phoneAdClickOpensTheDrawPageWhoseCallsReachTheListener() {
        Robolectric.buildActivity(MainActivity::class.java).setup().get().requireViewById<View>(R.id.batteryAdLyt).performClick()
        // The draw page is built from the very intent the battery ad click started.
        val page = Robolectric.buildActivity(H5DrawActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val web = page.requireViewById<ViewGroup>(R.id.webViewContainer).getChildAt(0) as WebView
        assertEquals("file:///android_asset/wb_draw.html", shadowOf(web).lastLoadedUrl)
        val bridge = shadowOf(web).getJavascriptInterface("wbDraw") as WbWebDraw.Bridge
        // Ad calls need the ad config, which loads in the background.
        waitFor { AdApi.getInstance().adConfig != null }

        // Clearing the log leaves only the events sent below.
        ShadowLog.clear()
        bridge.event("", "{}")
        bridge.event("draw_click", "{\"from\":\"page\"}")
        // The event with an empty name logs nothing, so only the named event appears, with its
        // JSON data printed as a map.
        assertEquals(listOf("draw_click {from=page}"), ShadowLog.getLogsForTag("Analytics").map { it.msg })
        // Under the default config even a position no config names counts as ready.
        assertTrue(bridge.isAdReady("nowhere"))

        // a video ad: shown over the page, closed -> 0; a position without an ad -> 1
        bridge.openAd("tx_video")
        // The video ad is added over the page as a second child of the content view.
        waitFor { page.requireViewById<ViewGroup>(android.R.id.content).childCount == 2 }
        ((page.requireViewById<ViewGroup>(android.R.id.content).getChildAt(1) as ViewGroup).getChildAt(1)).performClick()
        // onAdResult gets the ad type, a code and the position: a closed video gives "video" and
        // 0, a position without an ad gives an empty type and 1.
        waitFor { shadowOf(web).lastEvaluatedJavascript == "onAdResult(\"video\",0,\"tx_video\")" }
        bridge.openAd("nowhere")
        waitFor { shadowOf(web).lastEvaluatedJavascript == "onAdResult(\"\",1,\"nowhere\")" }

        // message ad boxes in the WebView: none at the top edge, one at a time, removed on close
        bridge.openMsgAd("game_clean", 0, 0, 600, 300)
        bridge.openMsgAd("game_clean", 40, 600, 680, 900)
        bridge.openMsgAd("game_clean", 40, 600, 680, 900)
        // Done when the WebView holds one box that holds one ad view.
        waitFor { web.childCount == 1 && (web.getChildAt(0) as ViewGroup).childCount == 1 }
        bridge.closeAd("game_clean")
        waitFor { web.childCount == 0 }
        // at the page's bottom there is no room for a narrower box: it is full width, not shifted
        bridge.openMsgAd("game_clean", 40, 460, 680, 470)
        waitFor { web.childCount == 1 }
        // A translationX of 0 shows the box was not shifted sideways.
        assertEquals(0f, web.getChildAt(0).translationX)
        bridge.closeAd("game_clean")
        waitFor { web.childCount == 0 }

        // an ad SDK config of another strategy: a position is ready only when the ad config names it
        awaitAdConfig("{positionList: [{name: game_clean, type: msg, strategy: priority, code: '1015'}]}")
        // Under this config only game_clean is named, so only it is ready.
        assertTrue(bridge.isAdReady("game_clean"))
        assertFalse(bridge.isAdReady("nowhere"))

        // The close image finishes the draw activity.
        page.requireViewById<View>(R.id.img_close).performClick()
        assertTrue(page.isFinishing)
    }
}
