/*
 * Success callback for storing online params, logging one info line when LogUtil.considerLog(2)
 * passes.
 */
package com.tz.gg.appproxy.config

import com.dn.vi.app.repo.kv.KvEntity
import unnamed.LogUtil
import com.dn.vi.app.cm.log.VLog

internal object CachedParamLog : (KvEntity) -> Unit {
    override fun invoke(it: KvEntity) {
        if (LogUtil.considerLog(2)) {
            VLog.i("ol param cached.")
        }
    }
}
