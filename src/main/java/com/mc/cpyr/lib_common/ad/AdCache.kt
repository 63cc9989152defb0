package com.mc.cpyr.lib_common.ad

import com.tz.gg.appproxy.ad.AdCaching

/** A preloaded ad of a position and when it was loaded. */
class AdCache(val position: String, val time: Long, val caching: AdCaching)
