/*
 * Looks the dimension up by name at run time. getIdentifier returns 0 when the resource does not
 * exist, and that case gives 0.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context

object DeviceUtils {
    /** The system navigation bar's height in px, 0 when the system has none. */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getNavigationBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
