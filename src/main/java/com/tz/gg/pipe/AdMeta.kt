/*
 * Plain holder made per render; only obj is mutable and is set after construction.
 */
package com.tz.gg.pipe

/** What an ad render is made for: the position and its ad type; obj holds an API ad's item. */
class AdMeta(val id: Int, val positionName: String, val type: String, val platform: String, val code: String) {
    var obj: Any? = null
}
