/*
 * Thin wrapper over Log.i that Java can call as a static method.
 */
package com.vellafen.apiimpllib.ad.util

import android.util.Log

/** The ad modules' log: one line under the caller's tag. */
object AdLog {
    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
