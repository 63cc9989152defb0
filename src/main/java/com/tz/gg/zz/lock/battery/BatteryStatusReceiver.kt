/*
 * Turns each battery broadcast into a BatteryStatus and pushes it into one BehaviorSubject shared
 * by all instances, exposed read-only through getBatteryStatusObservable.
 */
package com.tz.gg.zz.lock.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** Turns the battery broadcast into status items; a new subscriber gets the latest one first. */
class BatteryStatusReceiver : BroadcastReceiver() {
    /** level in percent, status one of BatteryManager.BATTERY_STATUS_*. */
    class BatteryStatus(val level: Int, val status: Int)

    override fun onReceive(context: Context, intent: Intent) {
        /**
         * A missing or non-positive scale falls back to 100, which avoids dividing by zero.
         */
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100).takeIf { it > 0 } ?: 100
        /**
         * Example: level 3 of scale 4 gives 3 * 100 / 4 = 75; integer division rounds down, and a
         * missing level reads as 0.
         */
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
        statuses.onNext(BatteryStatus(level, status))
    }

    companion object {
        private val statuses = BehaviorSubject.create<BatteryStatus>()

        @JvmStatic
        fun getBatteryStatusObservable(): Observable<BatteryStatus> = statuses.hide()
    }
}
