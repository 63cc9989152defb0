/*
 * Counts ads shown and opens each one in a full-screen dialog fragment, reporting to the caller's
 * consumer when the ad ends. showAd advances the shared counter that currentAdType reads, so the
 * type to show next moves through the enum's order. The dialog's view is an empty FrameLayout that
 * AdCacheLoader renders into once the view exists. The render's live state then decides when to
 * dismiss and call back.
 */
package app.rpg.core.common.base.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.mc.cpyr.lib_common.ad.AdCacheLoader
import com.tz.gg.pipe.AdContainer
import com.tz.gg.zz.adsmodule.AdState
import java.util.function.Consumer

/** The ads of the rpg screens: the type shown next (video, plaque and splash in turn), and showing an ad position. */
object AdHelper {
    enum class AdType { VIDEO, PLAQUE, SPLASH }

    private var shown = 0

    /**
     * The counter modulo the three types: after 0, 1, 2 and 3 ads it gives VIDEO, PLAQUE, SPLASH
     * and VIDEO again.
     */
    fun currentAdType(): AdType = AdType.values()[shown % AdType.values().size]

    /** Shows the position above the screen; the consumer gets true once the ad is closed, false when it fails. */
    fun showAd(type: String, fm: FragmentManager, consumer: Consumer<Boolean>) {
        // Counted before the dialog opens, so an ad that fails still moves the cycle on.
        shown++
        AdDialog().also { it.position = type; it.consumer = consumer }.show(fm, "AdHelper")
    }

    /** The full-screen box one ad is shown in through AdCacheLoader. */
    class AdDialog : DialogFragment() {
        var position = ""
        var consumer: Consumer<Boolean>? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            AdCacheLoader.showAd(position, requireActivity(), AdContainer(view as ViewGroup), this) { render ->
                render.getLiveState().observe(this) {
                    if (it == AdState.CLOSED || it == AdState.ERROR) {
                        dismissAllowingStateLoss()
                        consumer?.accept(it == AdState.CLOSED)
                        // Cleared so that a later CLOSED or ERROR state reaches the caller at most
                        // once.
                        consumer = null
                    }
                }
            }
        }
    }
}
