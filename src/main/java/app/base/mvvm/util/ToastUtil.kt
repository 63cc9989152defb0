package app.base.mvvm.util

import oo00O0oO.oOO00Ooo.o0O000O0.o0OOOO

/** The toast from anywhere, under the name the chat uses. */
object ToastUtil {
    fun show(message: CharSequence) = o0OOOO.ooOOO0oO(message)
}
