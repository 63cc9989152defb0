/*
 * Once an API ad is loaded, replaces the container's views with a single text view and reports the
 * ad as exposed.
 */
package com.tz.gg.zz.adsmodule.api

import android.content.Context
import android.view.View
import android.widget.TextView
import com.tz.gg.pipe.AdContainer
import com.tz.gg.pipe.AdMeta
import com.tz.gg.zz.adsmodule.AdState
import unnamed.IXYXItem

/** An API ad in the container: its title and action, a click goes to the click trigger. */
class ApiAdRender(context: Context, adMeta: AdMeta, private val container: AdContainer) : ApiRender(context, adMeta) {
    override fun renderAdUI(ad: IXYXItem): View = TextView(context).apply {
        // A null title leaves just a leading space before the action text.
        text = "${ad.title ?: ""} ${getActionText()}"
        setOnClickListener(trigger)
    }

    override fun handleLoadedAd(adData: IXYXItem) {
        container.getContainer().apply {
            // Clearing first keeps only one ad view in the container even when handleLoadedAd runs
            // again.
            removeAllViews()
            addView(renderAdUI(adData))
        }
        // EXPOSED is reported as soon as the view is added, not when it is first drawn.
        changeState(AdState.EXPOSED.toState())
    }
}
