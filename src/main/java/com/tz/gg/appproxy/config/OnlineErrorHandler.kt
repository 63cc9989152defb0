/*
 * Error callback that sends an "ol_err" analytics event with a code built from the throwable, then
 * logs its message.
 */
package com.tz.gg.appproxy.config

import unnamed.Analytics
import unnamed.ErrorCodes
import com.dn.vi.app.cm.log.VLog

internal object OnlineErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Analytics.sendEvent("ol_err", ErrorCodes.genErrCode(throwable))
        VLog.e(throwable.message)
    }
}
