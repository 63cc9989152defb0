/*
 * The ad request: its style starts at 0 and changes only through setAdStyle, because the
 * property's setter is private.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import com.tz.gg.pipe.AdContainer

object AdLoading {
    /** Where and for whom an ad is loaded: the container, its lifecycle owner and the number of ads. */
    open class AdRequest(val container: AdContainer, val owner: LifecycleOwner, val count: Int) {
        var adStyle = 0
            private set

        fun setAdStyle(style: Int) {
            adStyle = style
        }
    }
}
