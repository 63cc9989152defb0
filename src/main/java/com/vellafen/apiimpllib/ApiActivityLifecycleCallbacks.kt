/*
 * One shared lifecycle callback counts created minus destroyed activities and asks AdConfigManager
 * to start loading each time an activity is created.
 */
package com.vellafen.apiimpllib

import android.app.Activity
import android.os.Bundle
import com.vellafen.apiimpllib.ad.manager.config.AdConfigManager
import unnamed.SimpleActivityLifecycleCallbacks

/** Counts the live activities; once one is up, the ad preload can start. Registered at the start. */
class ApiActivityLifecycleCallbacks private constructor() : SimpleActivityLifecycleCallbacks() {
    var activityCount = 0
        private set

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // The count rises here and falls on destroy, so it is zero while no activity is alive.
        activityCount++
        AdConfigManager.getInstance().startLoad()
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityCount--
    }

    companion object {
        /**
         * Created lazily on the first getInstance call; the private constructor keeps it the only
         * instance.
         */
        private val INSTANCE by lazy { ApiActivityLifecycleCallbacks() }

        @JvmStatic
        fun getInstance(): ApiActivityLifecycleCallbacks = INSTANCE
    }
}
