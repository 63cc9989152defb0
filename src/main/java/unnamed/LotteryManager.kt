package unnamed

import com.mc.cpyr.lib_common.AppContext
import oo00O0oO.oOO00Ooo.o0O000O0.o0OOOO

/** Switches the user to the lottery wheel. */
object LotteryManager {
    fun switchLottery() {
        o0OOOO.o0OOOO0O(AppContext.app, "/rpg/fragment/lottery")
    }
}
