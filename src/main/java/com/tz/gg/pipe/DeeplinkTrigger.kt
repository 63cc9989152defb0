/*
 * Builds view intents bound to one package and starts them from the application context.
 */
package com.tz.gg.pipe

import android.content.Intent
import android.net.Uri
import com.mc.cpyr.lib_common.AppContext

/** Opens links in the apps installed on the device. */
class DeeplinkTrigger(config: Config) {
    class Config

    /** Opens the url in the market app of the package; false when that app is not installed. */
    fun openMarket(pkg: String, url: String): Boolean {
        val context = AppContext.app
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent starts from the application context,
        // not from an activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(pkg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // resolveActivity gives null when no activity in that package handles the url, and then
        // nothing is started.
        if (intent.resolveActivity(context.packageManager) == null) return false
        context.startActivity(intent)
        return true
    }
}
