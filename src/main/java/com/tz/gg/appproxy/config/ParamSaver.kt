/*
 * Stores each received online config under the key "app:ol:param" through the async KvLite store,
 * first logging its params when LogUtil.considerLog(1) passes; CachedParamLog runs once the write
 * succeeds.
 */
package com.tz.gg.appproxy.config

import com.dn.vi.app.repo.kv.KvLite
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.subscribeBy
import unnamed.LogUtil
import com.dn.vi.app.cm.log.VLog

internal object ParamSaver : Consumer<OlData> {
    override fun accept(conf: OlData) {
        if (LogUtil.considerLog(1)) {
            VLog.d(conf.params.toString())
        }
        KvLite.async
            .putObj("app:ol:param", conf)
            .subscribeBy(onSuccess = CachedParamLog)
    }
}
