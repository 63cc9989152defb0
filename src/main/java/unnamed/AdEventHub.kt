/*
 * Delivers each status to every delegate in registration order, and also calls onAdShown when the
 * state is EXPOSED.
 */
package unnamed

import com.tz.gg.pipe.AdMeta
import com.tz.gg.zz.adsmodule.AdState
import java.util.concurrent.CopyOnWriteArrayList

/** Hands each state change of every rendered ad to the registered delegates. */
object AdEventHub {
    /**
     * Copy-on-write, so a delegate can register during delivery; addIfAbsent keeps each delegate
     * only once.
     */
    private val delegates = CopyOnWriteArrayList<AdEvents.AdEventDelegate>()

    fun registerAdEventDelegate(delegate: AdEvents.AdEventDelegate) {
        delegates.addIfAbsent(delegate)
    }

    fun analyseAdStatus(adMeta: AdMeta, status: AdStatus) {
        for (delegate in delegates) {
            delegate.analyseAdStatus(adMeta, status)
            if (status.state == AdState.EXPOSED) delegate.onAdShown(adMeta)
        }
    }
}
