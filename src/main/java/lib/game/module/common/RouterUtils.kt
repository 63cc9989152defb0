/*
 * A thin ARouter wrapper: the container path picks the activity, and the fragment path travels as
 * its "fragment:path" string extra.
 */
package lib.game.module.common

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

object RouterUtils {
    /** Opens the fragment routed at fragmentPath in the container activity routed at containerPath. */
    @JvmStatic
    fun openInContainer(context: Context, containerPath: String, fragmentPath: String) {
        ARouter.getInstance().build(containerPath).withString("fragment:path", fragmentPath).navigation(context)
    }
}
