/*
 * Renders ads whose data already sit inside the AdMeta, so loading needs no fetch: loadData marks
 * PREPARE, and onAdLoaded stores the IXYXItem once and hands it to handleLoadedAd. Subclasses read
 * the stored item through obj and attach trigger to their views. A click moves the state to
 * CLICKED and routes on the item's open type, either to the shared xyx config handler or to
 * relaunching the host app. The trigger's jump callbacks open deep links, market packages,
 * downloads or an in-app web page, falling back from one to the next when a step fails.
 */
package com.tz.gg.zz.adsmodule.api

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import com.tz.gg.pipe.DeeplinkTrigger
import com.tz.gg.zz.adsmodule.AdRender
import com.tz.gg.zz.adsmodule.AdState
import com.tz.gg.zz.adsmodule.d.Downloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.alibaba.android.arouter.launcher.ARouter
import com.tz.gg.pipe.AdMeta
import unnamed.AppCore
import unnamed.AppCoreDelegate
import unnamed.IXYXItem
import unnamed.Logs
import unnamed.SystemServices
import unnamed.TimeElapse

abstract class ApiRender(context: Context, adMeta: AdMeta) : AdRender<IXYXItem>(context, adMeta) {

    /**
     * Loading completes synchronously from the AdMeta already held, so state goes PREPARE then
     * LOADED within one call.
     */
    override fun loadData() {
        changeState(AdState.PREPARE.toState())
        onAdLoaded(adMeta)
    }

    protected val obj: IXYXItem? get() = adData.get()

    /**
     * Gives the download label only when open is exactly "download", the view label for any other
     * type, and an empty string when no item is stored yet.
     */
    protected fun getActionText(): String {
        return obj?.let {
            if (it.open == "download") {
                "立即下载"
            } else {
                "查看"
            }
        } ?: ""
    }

    protected val core: AppCoreDelegate
        get() = AppCore.core

    protected val trigger: AdViewTrigger = AdViewTrigger()

    /**
     * The cast throws if adMeta.obj is not an IXYXItem. compareAndSet(null, …) lets only the first
     * load be handled; a second call still sets LOADED but returns before handleLoadedAd.
     */
    protected fun onAdLoaded(adMeta: AdMeta) {
        changeState(AdState.LOADED.toState())
        val realData = adMeta.obj as IXYXItem
        if (!adData.compareAndSet(null, realData)) {
            return
        }
        handleLoadedAd(realData)
    }

    /**
     * 加载外跳关灯广告位点击行为实现
     */
    protected inner class AdViewTrigger : View.OnClickListener, IXYXItem.IJumpListener {

        /**
         * A result of -1 from the elapse check means the click came within the 1000 ms window, so
         * repeat taps are dropped before any state change.
         */
        override fun onClick(v: View?) {
            // 计算是否开始计时并满足频率限制
            if (elapse.resetBeginIfCostThan(1000) == -1L) {
                return
            }
            changeState(AdState.CLICKED.toState())
            val item = obj ?: return

            // Reading open may throw; the error is logged and the empty string sends the click to
            // onOpenApp.
            val open = try {
                item.open
            } catch (e: Exception) {
                Logs.apiLog.printErrStackTrace(e, "get xyx open type error")
                ""
            }

            // 内部处理
            if (!open.isNullOrEmpty() && internalHandleOpenKeys.contains(open)) {
                // Only download, url and market are handed to the config handler, with this
                // trigger as its IJumpListener; any other or empty type relaunches the host app.
                core.xyxConfig?.handleClick(item, this)
            } else {
                onOpenApp("")
            }
        }

        // 计算频率用
        private val elapse: TimeElapse by lazy { TimeElapse() }

        // 这些跳转是内部处理的
        private val internalHandleOpenKeys: HashSet<String> by lazy { hashSetOf("download", "url", "market") }

        /**
         * Finds the first LAUNCHER activity of this app's own package and starts it. The param is
         * not used.
         */
        override fun onOpenApp(param: String?) {
            val context = this@ApiRender.context
            val info = "empty EP activity (${context.packageName}), maybe a Non-startable app or pm died"
            // 获取  LAUNCHER 类型的 activity
            val componentName: ComponentName? =
                SystemServices.getActivityManager(context).run {
                    val packageManager: PackageManager = context.packageManager
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.setPackage(context.packageName)
                    var mainActivities: List<ResolveInfo>?
                    try {
                        packageManager.getLaunchIntentForPackage(context.packageName)
                        mainActivities = packageManager.queryIntentActivities(intent, 0)
                    } catch (e: Exception) {
                        Logs.apiLog.printErrStackTrace(e, "")
                        mainActivities = null
                    }

                    if (mainActivities.isNullOrEmpty()) {
                        Logs.apiLog.w(info)
                        // Because run is inline, this return leaves onOpenApp itself, not just the
                        // run block.
                        return
                    }

                    mainActivities.first().activityInfo?.let { ComponentName(context.packageName, it.name) }
                }

            if (componentName == null) {
                Logs.apiLog.e("app launch enter point not found.")
                return
            }

            val intentToResolve = Intent(Intent.ACTION_MAIN)
            intentToResolve.addCategory(Intent.CATEGORY_DEFAULT)
            intentToResolve.component = componentName
            // Assigning flags replaces any earlier ones; NEW_TASK is needed to start from a
            // non-Activity context. CLEAR_TOP then brings an existing instance forward instead of
            // stacking a new one.
            intentToResolve.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intentToResolve.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            try {
                context.startActivity(intentToResolve)
            } catch (e: Exception) {
                Logs.apiLog.printErrStackTrace(e, "can not launch EP activity. $componentName")
            }
        }

        override fun openMarketPlus(uri: String?, params: String?) {
            // Runs on GlobalScope's default dispatcher, so the JSON parsing and market attempts
            // stay off the calling thread.
            GlobalScope.launch {
                innerOpenMarketPlus(uri, params)
            }
        }

        override fun onOpenDownload(url: String?) {
            if (url.isNullOrEmpty()) return
            Downloader.download(url)
        }

        override fun onOpenUrl(url: String?, params: String?) {
            if (url.isNullOrEmpty()) return
            val uri = try {
                Uri.parse(url)
            } catch (e: Exception) {
                Logs.apiLog.e("parse url error. $url")
                return
            }
            Logs.apiLog.i("open api url: $url")
            // 走外部公共跳转逻辑
            if (!uri.scheme.equals("http", ignoreCase = true) && !uri.scheme.equals("https", ignoreCase = true)) {
                val context = this@ApiRender.context
                val intent = Intent(Intent.ACTION_VIEW)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.data = uri
                val res = try {
                    context.startActivity(intent)
                    true
                } catch (e: Exception) {
                    Logs.apiLog.w("no deepLink found. $url")
                    false
                }
                if (res) {
                    return
                }
                if (!params.isNullOrEmpty()) {
                    Logs.apiLog.w("retry deepLink with. $params")
                    onOpenUrl(params, null)
                    return
                }
            }

            // http(s) URLs, and deep links that fail with no retry URL, open in the in-app web
            // route with deep links allowed from that page.
            ARouter.getInstance()
                .build("/pipe/page/web")
                .withString("webUrl", uri.toString())
                .withString("title", "")
                .withString("contentKey", "apiAd")
                .withBoolean("acceptDeeplink", true)
                .navigation()
            Logs.apiLog.w("open url with web")
        }

        /**
         * Draw, plain market and mini-program jumps are accepted and ignored.
         */
        override fun onOpenDraw(param: String?) {}

        override fun onOpenMarket(param: String?) {}

        override fun onOpenMiniProgram(userName: String?, path: String?) {}

        private suspend fun innerOpenMarketPlus(uri: String?, params: String?) {

            var loadingFail = true
            if (!params.isNullOrEmpty()) {
                val trigger = DeeplinkTrigger(DeeplinkTrigger.Config())
                try {
                    // Params are a JSON-like object of package to URL written with single quotes.
                    // Turning every quote into a double quote lets JSONObject parse it. HashMap
                    // iteration order is unspecified, so the first package that opens wins in no
                    // fixed order.
                    val jsonObject = JSONObject(params.replace("'", "\""))
                    val iterator: MutableIterator<String> = jsonObject.keys()
                    val pkgAndUrl = HashMap<String, String>()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        val value = jsonObject.getString(key)
                        pkgAndUrl[key] = value
                    }
                    for ((pkg, url) in pkgAndUrl) {
                        if (trigger.openMarket(pkg, url)) {
                            loadingFail = false
                            break
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // If no package opened, or parsing failed, the uri is tried as a URL. This switches to
            // Main because onOpenUrl starts activities and navigates.
            if (loadingFail && !uri.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    onOpenUrl(uri, null)
                }
            }
        }
    }

}
