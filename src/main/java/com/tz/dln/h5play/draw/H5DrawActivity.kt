/*
 * Hosts a web-based draw screen: onCreate initializes GameHelper, builds a WbWebDraw and opens it
 * with a listener that answers the page's callbacks. The listener forwards analytics events,
 * reports whether an ad is ready, shows full-screen ads and sends their result back through
 * returnAdResult, and places a native "message" ad as a white rounded box inside the WebView at
 * coordinates the page supplies. openMsgAd sets msgAdPosition before prepareContainer reads it,
 * and closeAd detaches the box that prepareContainer stored in msgAdBox. View changes are posted
 * to the main thread through RxJava's scheduler.
 */
package com.tz.dln.h5play.draw

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dn.vi.app.base.app.ViActivity
import com.google.extra.GameHelper
import com.selnoVio.draw.WbWebDraw
import com.vellafen.apilib.ad.entity.AdStatus
import com.tz.dln.h5play.R
import com.tz.gg.appproxy.AppAds
import com.tz.gg.appproxy.AppProxy
import com.dn.vi.app.cm.log.VLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.tz.gg.pipe.AdContainer
import unnamed.AdLoadState
import unnamed.AdLoaders
import unnamed.AdShower
import unnamed.Analytics
import unnamed.DeviceUtils
import unnamed.LiveDataUtils
import unnamed.RoundRectDrawables
import unnamed.UiUtils
import unnamed.ViewParents
import unnamed.WindowUtils

class H5DrawActivity : ViActivity() {

    private lateinit var wbWebDraw: WbWebDraw

    /**
     * Overridden with no body; the screen is built in onCreate through WbWebDraw.
     */
    override fun initLayout() {
        // do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialized with the application context before the draw view is created.
        GameHelper.getInstance().init(applicationContext)

        val draw = WbWebDraw(this)
        wbWebDraw = draw

        val webDrawListenerImpl = WebDrawListenerImpl(this, wbWebDraw = draw)

        draw.openWebDraw(
            this,
            webDrawListenerImpl
        )
    }


    /**
     * Receives callbacks from the web page; it keeps the activity for finishing, ad display and
     * view lookup, and keeps the WbWebDraw to report ad results.
     */
    class WebDrawListenerImpl(h5DrawActivity: AppCompatActivity, val wbWebDraw: WbWebDraw) :
        WbWebDraw.DrawListener {

        private val activity: AppCompatActivity = h5DrawActivity

        /**
         * Set by openMsgAd, with "game_clean" when the page passes null or empty; read by
         * prepareContainer as the slot to load.
         */
        private var msgAdPosition: String = ""

        /**
         * Box holding the current message ad; set in prepareContainer and cleared in closeAd.
         */
        private var msgAdBox: ViewGroup? = null

        override fun closeAd(position: String?) {
            log.i("close ad [$position]")

            // The field is cleared before removal is scheduled, so a second closeAd gets null and
            // its ViewRemover does nothing.
            val v = msgAdBox
            msgAdBox = null

            AndroidSchedulers.mainThread()
                .scheduleDirect(ViewRemover(v))
        }

        override fun onDrawClose() {
            log.i("draw closed")
            activity.finish()
        }

        override fun onEvent(event: String?, data: MutableMap<String, String>?) {
            log.i("on event :$event, (${data?.size})")
            // Events with a null or empty name are dropped, and null data is sent as an empty map.
            if (event.isNullOrEmpty()) {
                return
            }

            Analytics.sendEvent(event, data ?: emptyMap())

        }

        override fun onIsAdReady(position: String?): Boolean {
            log.i("is ad ready [$position]")
            // With the waterfall SDK every position counts as ready; otherwise only a position
            // found in the ad config is ready, a null position is looked up as "", and a null
            // config gives false.
            if (AppAds.isWaterFallSdk()) {
                return true
            }

            return AppProxy.getAdConfig()?.find(position ?: "") != null
        }

        override fun onOpenAd(position: String?) {
            log.i("open ad [$position]")

            val p = position ?: ""

            GlobalScope.launch(Dispatchers.Main) {
                AdShower.showAd(
                    p,
                    activity
                ) { adResult ->
                    log.i("showAd it:$adResult")
                    // The page gets code 1 when loading or showing fails and 0 when the ad is
                    // closed; other statuses send nothing.
                    when (adResult.adStatus) {
                        AdStatus.LOAD_FAILED, AdStatus.SHOW_FAILED -> {
                            // ad show failed
                            wbWebDraw.returnAdResult(
                                adResult.adItem.adType,
                                1,
                                adResult.adItem.name
                            )
                        }

                        AdStatus.CLOSE -> {
                            wbWebDraw.returnAdResult(
                                adResult.adItem.adType,
                                0,
                                adResult.adItem.name
                            )
                        }

                        else -> {
                            // do nothing
                        }
                    }
                }
            }

        }

        override fun openMsgAd(position: String?, x0: Int, y0: Int, x1: Int, y1: Int) {
            log.i("open msg ad [$position], ($x0, $y0, $x1, $y1)")

            msgAdPosition = if (position.isNullOrEmpty()) "game_clean" else position

            // The !! throws if the layout has no webViewContainer; if it holds no WebView child,
            // no ad is shown.
            val group: ViewGroup = activity.findViewById<FrameLayout>(R.id.webViewContainer)!!
            group.run {
                var webView: WebView? = null
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    if (child is WebView) {
                        webView = child
                        break
                    }
                }

                webView?.run {
                    displayNativeAd(this, x0, y0, x1, y1)
                }
            }

        }

        private fun displayNativeAd(webView: WebView?, x0: Int, y0: Int, x1: Int, y1: Int) {
            webView?.let {
                // An origin of (0, 0) is treated as the page's top edge: no ad is placed, and a
                // layout pass is requested instead.
                if (y0 == 0 && x0 == 0) {
                    log.w("container on page top edge. ignore!!")

                    AndroidSchedulers.mainThread()
                        .scheduleDirect(
                            PageTopEdgeRunnable(
                                it
                            )
                        )
                    return
                }

                val context = it.context

                AndroidSchedulers.mainThread().scheduleDirect {

                    val adParent = FrameLayout(context)
                    // getRealMetrics gives the full display size, while the resource metrics used
                    // for the web size can leave out system bars.
                    val dm = DisplayMetrics()
                    val windowManager = WindowUtils.getWindowManager(context)
                    windowManager.defaultDisplay.getRealMetrics(dm)
                    val navigationHeight = DeviceUtils.getNavigationBarHeight(context)
                    val screenWidth = dm.widthPixels
                    val screenHeight = dm.heightPixels

                    val displayMetrics = context.resources.displayMetrics
                    val webWidth = displayMetrics.widthPixels
                    val webHeight = displayMetrics.heightPixels

                    // dp reserved above the ad area
                    val topOccupyExtra = 24

                    // dp reserved below the ad area
                    val bottomOccupyExtra = 24
                    // Screen height not covered by the WebView; less the 24 dp top reserve and the
                    // navigation bar, it bounds the bottom placeholder. Example with density 2,
                    // screen 2000, WebView 1800, navigation bar 100: 200 - 48 - 100 = 52.
                    val pageLocatedDis = screenHeight - webView.height
                    val bottomPlaceHolderSizeMax =
                        pageLocatedDis - UiUtils.dip(webView.context, topOccupyExtra) - navigationHeight

                    // y0 less 40 dp, as a fraction of the web height; with y0 = 500 and web height
                    // 1900: (500 - 80) / 1900 ≈ 0.221.
                    val yFactor = (y0 - UiUtils.dip(webView.context, 40)).toFloat() / webHeight

                    val startY = screenHeight - bottomPlaceHolderSizeMax - UiUtils.dip(
                        webView.context,
                        bottomOccupyExtra
                    ) - navigationHeight
                    // startY in the example is 2000 - 52 - 48 - 100 = 1800, so adEndY ≈ 0.221 ×
                    // 1800 ≈ 398.
                    val adEndY = yFactor * startY
                    val xFactor = x0.toFloat() / webWidth
                    val adParentX = xFactor * screenWidth

                    val extraPadding = UiUtils.dip(webView.context, 10)
                    // extraHeight is in dp and is converted below; extraWidth is already in pixels
                    // (2 × 10 dp = 40 at density 2).
                    val extraHeight = 36
                    val extraWidth = extraPadding * 2

                    // Width is derived from the height left below the ad. Example: 2000 - (52 +
                    // 398 + 48) = 1502, less 100 and 40 gives 1362, ×4 / 2.3 ≈ 2368.7, less 72 and
                    // 40 gives 2256.
                    var layoutWidthSuggest =
                        (4 * (screenHeight - (bottomPlaceHolderSizeMax + adEndY + UiUtils.dip(
                            webView.context,
                            bottomOccupyExtra
                        )) - navigationHeight - extraWidth) / 2.3 - UiUtils.dip(
                            webView.context,
                            extraHeight
                        ) - extraWidth).toInt()

                    val layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.MATCH_PARENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                    )
                    // Too wide for the screen, so the width becomes the screen less adParentX on
                    // each side; with screen 1080 and x0 = 40 on a 1080-wide page, 1080 - 80 =
                    // 1000.
                    if (layoutWidthSuggest > screenWidth) {
                        layoutWidthSuggest = screenWidth - 2 * adParentX.toInt()
                    }
                    // A non-positive suggestion leaves the width at MATCH_PARENT, unshifted.
                    if (layoutWidthSuggest > 0) {
                        layoutParams.width = layoutWidthSuggest
                    } else {
                        layoutWidthSuggest = screenWidth
                    }

                    adParent.layoutParams = layoutParams
                    // Centres the box; the integer division runs before the float conversion, so
                    // (1080 - 1000) / 2 = 40.
                    adParent.translationX = 1f * ((screenWidth - layoutWidthSuggest) / 2)
                    // The box sits 10 dp below the computed ad end.
                    adParent.translationY = adEndY + extraPadding

                    val background = RoundRectDrawables.create(Color.WHITE, 8f)
                    adParent.setBackgroundDrawable(background)

                    // Earlier children of the WebView are removed first, so it holds only one ad
                    // box.
                    webView.removeAllViews()

                    webView.addView(adParent)

                    prepareContainer(adParent)
                }
            }

        }

        /**
         * Stores the box as msgAdBox, wraps it in an AdContainer tagged on the box, and loads the
         * ad for msgAdPosition. Each render's live state is observed with the activity as owner.
         */
        private fun prepareContainer(box: FrameLayout) {
            activity.let { act ->
                val position = msgAdPosition
                msgAdBox = box

                val adContainer = AdContainer(box)
                box.setTag(com.tz.gg.pipe.R.id.itemContainer, adContainer)

                val loadState = AdLoadState()
                val adLoadListener = AdLoaders.AdLoadListener(adContainer, act, 100, loadState)

                AppAds.loadInto(position, act, adLoadListener) { render ->
                    LiveDataUtils.observeForeverSafe(
                        render.getLiveState(),
                        act,
                        LiveStateObserver(this, state = render)
                    )

                }
            }

        }

        /**
         * On the main thread, waits 300 ms and then asks the WebView for a new layout; a null
         * WebView does nothing.
         */
        class PageTopEdgeRunnable(private val webView: WebView?) : Runnable {
            override fun run() {
                val view = webView
                if (null != view) {
                    view.postDelayed(
                        {
                            view.requestLayout()
                        },
                        300
                    )
                }
            }
        }

        /**
         * The getter calls VLog.scoped on every access; the logger is not cached.
         */
        private val log: VLog.Logger
            get() {
                return VLog.scoped("h5:draw")
            }
    }


    /**
     * Detaches the given group from its parent and then clears its children; a null group is
     * ignored.
     */
    class ViewRemover(val viewGroup: ViewGroup?) : Runnable {

        override fun run() {
            viewGroup?.run {
                ViewParents.removeFromParent(this)
                this.removeAllViews()
            }
        }

    }

}
