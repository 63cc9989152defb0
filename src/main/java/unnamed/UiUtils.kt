/*
 * Adding 0.5 before truncating rounds to nearest: 3 dp at density 1.5 is 4.5, which gives 5 px.
 */
package unnamed

import android.content.Context

object UiUtils {
    /** dp in px. */
    fun dip(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
