/*
 * Facade over app-wide singletons: a log scoped to AppProxy, the first-start time read from AppSp,
 * and AdApi's ad config. getBootTime reads the preference only on subscription, since fromCallable
 * defers the call.
 */
package com.tz.gg.appproxy

import com.dn.vi.app.cm.log.VLog
import com.mc.cpyr.lib_common.gen.AppSp
import com.vellafen.apilib.ad.AdApi
import com.vellafen.apilib.ad.entity.AdConfig
import io.reactivex.rxjava3.core.Single

/** What the program's modules read from the app: its log, when it first started, and the ad config. */
object AppProxy {
    val log: VLog.Logger = VLog.scoped("AppProxy")

    /** The time (ms) the program first started, recorded at its start. */
    fun getBootTime(): Single<Long> = Single.fromCallable { AppSp.instance.appBootAt }

    /** The ad positions, null until the ad config is loaded. */
    fun getAdConfig(): AdConfig? = AdApi.getInstance().adConfig
}
