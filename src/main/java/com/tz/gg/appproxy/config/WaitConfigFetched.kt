/*
 * Suspends until OnlineConfig.olData is non-null, checking every 100 ms for at most checkCount
 * checks within timeout ms, and returns whether it appeared.
 */
package com.tz.gg.appproxy.config

import com.tz.gg.appproxy.AppProxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun CoroutineScope.waitConfigFetched(timeout: Long, checkCount: Int): Boolean {
    val timeoutRet = withTimeoutOrNull(timeout) {
        var ret = false
        for (j in 0 until checkCount) {
            if (!isActive) break
            ret = OnlineConfig.olData != null
            if (ret) break
            delay(100)
        }
        ret
    }
    // Null only when the timeout fires first; using up all checkCount checks returns false without
    // this log.
    if (timeoutRet == null) {
        AppProxy.log.d("waiting ol timeout [${timeout}]")
    }
    return timeoutRet == true
}
