/*
 * Observer of one ad's AdState. On CLOSED or ERROR it asks the listener to close the ad by its
 * position name, and it ignores every other state.
 */
package com.tz.dln.h5play.draw

import androidx.lifecycle.Observer
import com.tz.gg.zz.adsmodule.AdRender
import com.tz.gg.zz.adsmodule.AdState

/** Follows a message ad in the page: once it is closed or fails, its box is taken away. */
class LiveStateObserver(
    private val listener: H5DrawActivity.WebDrawListenerImpl,
    private val state: AdRender<*>
) : Observer<AdState> {
    override fun onChanged(value: AdState) {
        if (value == AdState.CLOSED || value == AdState.ERROR) listener.closeAd(state.adMeta.positionName)
    }
}
