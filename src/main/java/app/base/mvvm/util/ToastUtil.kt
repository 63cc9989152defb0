/*
 * Passes the message straight to ScreenHelpers.toast and returns its result.
 */
package app.base.mvvm.util

import com.mc.cpyr.lib_common.utils.ScreenHelpers

/** The toast from anywhere, under the name the chat uses. */
object ToastUtil {
    fun show(message: CharSequence) = ScreenHelpers.toast(message)
}
