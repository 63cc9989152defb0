/*
 * Routes the lottery's ad calls. The ad type and full-screen ads go to AdHelper, whose consumer
 * gets a Boolean outcome, and message ads become an AdRequest for AppAds.loadInto.
 */
package shared.sdk.ads.core.manager

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.rpg.core.common.base.helper.AdHelper
import com.tz.gg.appproxy.AppAds
import com.tz.gg.pipe.AdContainer
import java.util.function.Consumer
import shared.app.core.rpg.main.ui.ad.AdStyle
import shared.app.core.rpg.main.ui.ad.SimpleAdListener
import unnamed.AdLoading.AdRequest

/** The rpg screens' ads under the lottery's names: the chat's AdHelper for full-screen ads, AppAds for message ads. */
object AdManager {
    fun getAdType() = AdHelper.currentAdType()

    fun showAd(type: String, fm: FragmentManager, consumer: Consumer<Boolean>) = AdHelper.showAd(type, fm, consumer)

    /** Loads the position's ad into the container; the listener gets the ad's render. */
    fun showAd(name: String, container: AdContainer, owner: LifecycleOwner, listener: SimpleAdListener, style: AdStyle) =
        AppAds.loadInto(name, container.getContainer().context, AdRequest(container, owner, 1).apply { setAdStyle(style.ordinal) }, listener)
}
