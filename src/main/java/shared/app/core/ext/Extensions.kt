package shared.app.core.ext

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tz.gg.pipe.AdContainer
import com.mc.cpyr.lib_common.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import oo00O0oO.oOO00Ooo.o0O000O0.o0OOOO

/** The rpg screens' helpers: work in a view model, opening a routed screen, a view group as an ad container. */
object Extensions {
    @JvmStatic
    fun launch(viewModel: BaseViewModel, block: suspend CoroutineScope.() -> Unit): Job = viewModel.launch(block)

    /** Opens the fragment routed at the path in the rpg container. */
    @JvmStatic
    fun navigate(fragment: Fragment, path: String) = o0OOOO.o0OOOO0O(fragment.requireContext(), path)

    @JvmStatic
    fun asAdContainer(group: ViewGroup) = AdContainer(group)
}
