/*
 * Fetches ActivityManager from the given context's system services.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context

object SystemServices {
    fun getActivityManager(context: Context): ActivityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
}
