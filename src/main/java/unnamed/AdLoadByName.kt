/*
 * After the base class takes the render, it is cached in AdCacheManager under the position's ad
 * type. With no ad data, nothing is cached.
 */
package unnamed

import com.brilavan.ad.common.ADRender
import com.vellafen.apiimpllib.ad.manager.cache.AdCacheManager
import com.vellafen.apiimpllib.ad.manager.load.AdLoad

/** A cache load: the ad loaded for the position is kept in AdCacheManager under its ad type. */
open class AdLoadByName(name: String) : AdLoad(name) {
    override fun setRender(render: ADRender) {
        super.setRender(render)
        getAdData()?.let { AdCacheManager.getInstance().put(it.type, render) }
    }
}
