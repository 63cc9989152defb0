/*
 * Registers one BatteryStatusReceiver for battery broadcasts; its readings reach subscribers
 * through the receiver's shared observable.
 */
package com.tz.gg.zz.lock

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.tz.gg.zz.lock.battery.BatteryStatusReceiver

/** Listens to the battery broadcast between startWatching and stopWatching. */
class BatteryStatusWatcher(private val context: Context) {
    private val receiver = BatteryStatusReceiver()
    private var watching = false

    fun startWatching() {
        if (!watching) {
            // The battery broadcast is sticky, so registering delivers the latest reading at once.
            context.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            watching = true
        }
    }

    fun stopWatching() {
        // The watching flag makes repeated calls do nothing; unregistering a receiver that is not
        // registered would throw IllegalArgumentException.
        if (watching) {
            context.unregisterReceiver(receiver)
            watching = false
        }
    }
}
