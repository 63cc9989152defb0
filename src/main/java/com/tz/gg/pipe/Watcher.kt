/*
 * LockScreenWatcher implements it and ignores repeated start or stop calls.
 */
package com.tz.gg.pipe

/** Listens for something between startWatching and stopWatching. */
interface Watcher {
    fun startWatching()

    fun stopWatching()
}
