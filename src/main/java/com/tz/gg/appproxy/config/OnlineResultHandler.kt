/*
 * Result callback: an available config clears the OnlineConfig cache and is then applied, while a
 * null or unavailable result only reports an "ol_err" event with code "mc_10002".
 */
package com.tz.gg.appproxy.config

import unnamed.Analytics
import unnamed.ErrorCodes

internal object OnlineResultHandler : (OlData?) -> Unit {

    override fun invoke(conf: OlData?) {
        if (conf != null && conf.available) {
            OnlineConfig.clearCache()
            OnlineConfig.applyConfig(conf)
        } else {
            Analytics.sendEvent("ol_err", ErrorCodes.genErrCode("mc_10002"))
        }
    }
}
