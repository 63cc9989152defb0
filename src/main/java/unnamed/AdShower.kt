/*
 * Finds the position's ad type in the loaded config, or empty when there is no config or no such
 * position. It then shows the ad with the activity's content view as its container.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import com.tz.gg.pipe.AdContainer
import com.vellafen.apilib.ad.AdApi
import com.vellafen.apilib.ad.entity.AdCallback
import com.vellafen.apilib.ad.entity.AdItem

/** Shows a position's ad over an activity's page through AdApi; the callback is told each status. */
object AdShower {
    fun showAd(position: String, activity: Activity, callback: AdCallback) {
        val type = AdApi.getInstance().adConfig?.getAdDataByName(position)?.type ?: ""
        val page = ActivityCompat.requireViewById<ViewGroup>(activity, android.R.id.content)
        AdApi.getInstance().showAd(AdItem(position, type), AdContainer(page), adCallback = callback)
    }
}
