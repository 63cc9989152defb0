/*
 * Scans every running service the system reports and matches only the package name, so any of the
 * app's services counts.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context

object ServiceUtils {
    /** Whether a service of this app is running. */
    @Suppress("DEPRECATION")
    fun isServiceAlive(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.packageName == context.packageName }
    }
}
