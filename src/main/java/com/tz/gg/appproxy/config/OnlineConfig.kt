/*
 * Fetches the online config over HTTP, applies it to olData and liveConf, and stores fetched
 * configs so a later start can reuse them. load reads the stored entry and hands it to
 * UpdateCheck. fetchOnline requests the server on the IO dispatcher and hands the result or the
 * error back on the main thread. applyConfig skips the store step for a config marked localCache,
 * so one read back from the device is not written again.
 */
package com.tz.gg.appproxy.config

import androidx.lifecycle.MutableLiveData
import com.dn.vi.app.repo.kv.KvEntity
import com.dn.vi.app.repo.kv.KvLite
import com.mc.cpyr.lib_common.AppContext
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Request
import unnamed.JsonUtils
import unnamed.NetworkClients
import unnamed.OnlineConf

/**
 * The online config, fetched for a query (the package name unless updateOnlineQuery gives another) from the
 * online-config server at the setting ol.api.domain, and kept on the device under app:ol:param.
 */
object OnlineConfig {
    private const val KEY_PARAM = "app:ol:param"

    /** The current config, for the screens that follow it. */
    val liveConf = MutableLiveData<OnlineConf?>()

    /** The config applied, null until one is. */
    var olData: OlData? = null

    /**
     * Set before the request starts, so a retry through fetchConfig repeats the same query even
     * when this one fails.
     */
    internal var query: String? = null

    /**
     * Created lazily, so load() and clearCache() never build a network client.
     */
    private val client by lazy { NetworkClients.createClient(true, true) }

    /** At start: the stored config, when fresh, is applied, else one is fetched (UpdateCheck). */
    fun load() {
        // defaultIfEmpty turns a missing entry into an empty KvEntity, so the subscriber gets a
        // value even when nothing is stored.
        KvLite.async.getKvRaw(KEY_PARAM).defaultIfEmpty(KvEntity(KEY_PARAM))
            .subscribeBy(onSuccess = UpdateCheck, onError = OnlineErrorHandler)
    }

    fun fetchOnline(query: String) {
        this.query = query
        // The coroutine runs on the main thread, so both handlers run there, and only the blocking
        // request moves to IO; runCatching turns anything thrown, including request's IOException,
        // into the failure branch.
        GlobalScope.launch(Dispatchers.Main) {
            runCatching { withContext(Dispatchers.IO) { request(query) } }
                .fold(OnlineResultHandler, OnlineErrorHandler)
        }
    }

    private fun request(query: String): OlData? {
        // A missing ol.api.domain system property fails the request with an IOException, which
        // reaches OnlineErrorHandler like a network error.
        val domain = System.getProperty("ol.api.domain") ?: throw IOException("no online config server (ol.api.domain)")
        // The query goes out as parameter q under the path segment config; HttpUrl.get throws on a
        // malformed domain, and runCatching catches that too.
        val url = HttpUrl.get(domain).newBuilder().addPathSegment("config").addQueryParameter("q", query).build()
        // use closes the response on every path, including the throw for a non-success code.
        client.newCall(Request.Builder().url(url).build()).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code()}")
            return JsonUtils.fromJson(it.body()?.string(), OlData::class.java)
        }
    }

    /** Drops the stored config. */
    fun clearCache() {
        KvLite.async.remove(KEY_PARAM).subscribe()
    }

    /** Makes conf the current config; a fetched one is also stored (ParamSaver). */
    fun applyConfig(conf: OlData) {
        // olData is set before liveConf, so observers that read olData see the new config; setting
        // liveConf.value requires the main thread.
        olData = conf
        liveConf.value = conf
        if (!conf.localCache) ParamSaver.accept(conf)
    }
}

internal fun fetchConfig() = OnlineConfig.fetchOnline(OnlineConfig.query ?: AppContext.app.packageName)

internal fun applyCachedConfig(conf: OlData) = OnlineConfig.applyConfig(conf)
