/*
 * Opens the lottery fragment route in the shared container, using the application context.
 */
package unnamed

import com.mc.cpyr.lib_common.AppContext
import com.mc.cpyr.lib_common.utils.ScreenHelpers

/** Switches the user to the lottery wheel. */
object LotteryManager {
    fun switchLottery() {
        ScreenHelpers.openInContainer(AppContext.app, "/rpg/fragment/lottery")
    }
}
