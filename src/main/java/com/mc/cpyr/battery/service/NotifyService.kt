/*
 * An unbound service whose only job is to keep running; callers start it through the companion's
 * helper.
 */
package com.mc.cpyr.battery.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/** The app's long-running service, started with the application so the app stays alive for its notifications. */
class NotifyService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * START_STICKY asks the system to re-create the service after killing it, delivering a null
     * intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    companion object {
        fun startService(context: Context, intent: Intent) {
            context.startService(intent)
        }
    }
}
