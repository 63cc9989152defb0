/*
 * Registers one receiver for screen broadcasts while watching and passes each broadcast to every
 * callback LockEnvManager returns at that moment.
 */
package com.tz.gg.zz.lock

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.tz.gg.pipe.Watcher

/** Receives screen off, screen on and user present, and hands each to LockEnvManager's screen callbacks. */
class LockScreenWatcher(private val context: Context) : Watcher {
    private var watching = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The callbacks are fetched on every broadcast, so ones added after startWatching
            // still receive it.
            LockEnvManager.getLockScreenCallbacks().forEach { it.onScreenStateReceive(context, intent) }
        }
    }

    override fun startWatching() {
        // The guard makes repeated starts and stops do nothing, which keeps register and
        // unregister paired.
        if (watching) return
        val filter = IntentFilter(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        // Screen on and off are delivered only to receivers registered at runtime, as this one is.
        context.registerReceiver(receiver, filter)
        watching = true
    }

    override fun stopWatching() {
        if (!watching) return
        context.unregisterReceiver(receiver)
        watching = false
    }
}
