/*
 * One ad style and a listener that ignores the render. AdManager sends the style's ordinal, which
 * is 0 for DEFAULT.
 */
package shared.app.core.rpg.main.ui.ad

import com.tz.gg.zz.adsmodule.AdRender

/** How a message ad is laid out (the ordinal is the ad request's style). */
enum class AdStyle { DEFAULT }

/** An ad listener that does nothing with the ad's render; screens override what they need. */
open class SimpleAdListener : (AdRender<*>) -> Unit {
    override fun invoke(render: AdRender<*>) {}
}
