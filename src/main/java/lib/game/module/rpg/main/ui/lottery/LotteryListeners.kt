/*
 * Adapts the lottery callbacks to LotteryFragment's static helpers, passing the fragment given at
 * construction. The spin listener forwards the slot number, and the ad consumer ignores its flag.
 */
package lib.game.module.rpg.main.ui.lottery

import com.mc.cpyr.rpg.main.ui.play.LotteryFragment
import java.util.function.Consumer
import lib.game.module.common.lottery.builder.LotteryListener

/** Hands each spin's result to the lottery screen. */
class LotteryResultListener(private val fragment: LotteryFragment) : LotteryListener {
    override fun onLotteryResult(result: Int) = LotteryFragment.handleSpinResult(fragment, result)
}

/** Once the spin's ad is over, watched or not, the lottery screen opens the award page. */
class LotteryAdConsumer(private val fragment: LotteryFragment) : Consumer<Boolean> {
    override fun accept(watched: Boolean) = LotteryFragment.navigateToAward(fragment)
}
