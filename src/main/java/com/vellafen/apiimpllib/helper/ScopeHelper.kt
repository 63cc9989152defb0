/*
 * Runs suspend blocks as coroutines on one shared, lazily created main-thread scope, printing any
 * thrown error and, in the first variant, also passing it to the caller's error handler.
 */
package com.vellafen.apiimpllib.helper

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

private val mMainScope by lazy { MainScope() }

fun <T> IMainScope.launch(block: suspend () -> T, error: (e: Throwable) -> Unit) = mMainScope.launch {
    try {
        block.invoke()
    } catch (e: Throwable) {
        e.printStackTrace()
        error.invoke(e)
    }
}

fun <T> IMainScope.launch(block: suspend () -> T) = mMainScope.launch {
    try {
        block.invoke()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
