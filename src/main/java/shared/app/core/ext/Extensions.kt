/*
 * Static bridges for Java screens: launch runs a suspend block through the view model's launch,
 * navigate opens a routed fragment, and asAdContainer wraps a view group for the ad calls.
 */
package shared.app.core.ext

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tz.gg.pipe.AdContainer
import com.mc.cpyr.lib_common.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.mc.cpyr.lib_common.utils.ScreenHelpers

/** The rpg screens' helpers: work in a view model, opening a routed screen, a view group as an ad container. */
object Extensions {
    @JvmStatic
    fun launch(viewModel: BaseViewModel, block: suspend CoroutineScope.() -> Unit): Job = viewModel.launch(block)

    /** Opens the fragment routed at the path in the rpg container. */
    @JvmStatic
    fun navigate(fragment: Fragment, path: String) = ScreenHelpers.openInContainer(fragment.requireContext(), path)

    @JvmStatic
    fun asAdContainer(group: ViewGroup) = AdContainer(group)
}
