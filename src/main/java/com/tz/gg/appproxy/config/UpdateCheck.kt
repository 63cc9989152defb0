/*
 * Chooses between a cached config entry and an online fetch. A fresh, parseable, available cached
 * config is flagged localCache and applied on the main thread; every other case, including when
 * olData is already loaded, launches fetchConfig on GlobalScope's default dispatcher.
 */
package com.tz.gg.appproxy.config

import com.dn.vi.app.repo.kv.KvEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.JsonUtils
import unnamed.LogUtil
import com.dn.vi.app.cm.log.VLog
import kotlin.math.abs

internal object UpdateCheck : (KvEntity) -> Unit {
    override fun invoke(entity: KvEntity) {
        // a cached config younger than one hour is used while no online data is loaded
        if (abs(entity.updatedAt - System.currentTimeMillis()) < 3600_000L && OnlineConfig.olData == null) {
            val conf = JsonUtils.toObject(entity.text, OlData::class.java)
            if (conf != null && conf.available) {
                conf.localCache = true
                GlobalScope.launch(Dispatchers.Main) {
                    applyCachedConfig(conf)
                }
                if (LogUtil.considerLog(2)) {
                    VLog.i("use cached online config!")
                }
                return
            }
        }
        GlobalScope.launch {
            fetchConfig()
        }
    }
}
