package unnamed

import com.tz.gg.zz.adsmodule.AdState

/** A state change of a rendered ad. */
data class AdStatus(val state: AdState)
