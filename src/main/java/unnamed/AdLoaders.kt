/*
 * An ad request that also carries its load's AdLoadState, fixed when the request is made.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import com.tz.gg.pipe.AdContainer

object AdLoaders {
    /** A load request (AppAds.loadInto) that carries the state of its load. */
    class AdLoadListener(container: AdContainer, owner: LifecycleOwner, count: Int, val loadState: AdLoadState) :
        AdLoading.AdRequest(container, owner, count)
}
