/*
 * Fetches the WindowManager from the given context's system services.
 */
package unnamed

import android.content.Context
import android.view.WindowManager

object WindowUtils {
    fun getWindowManager(context: Context): WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
}
