/*
 * Declares callbacks for the host's create, resume and destroy. onCreate receives the view model,
 * lifecycle owner and fragment manager.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.mc.cpyr.lib_common.base.BaseViewModel

/** A part of a screen that follows its host fragment's lifecycle. */
interface ViewController {
    fun onCreate(vm: BaseViewModel, lifecycleOwner: LifecycleOwner, fm: FragmentManager)

    fun onResume()

    fun onDestroy()
}
