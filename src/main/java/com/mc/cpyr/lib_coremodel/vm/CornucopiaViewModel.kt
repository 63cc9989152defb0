/*
 * Money lives in AppSp as a two-decimal string, so makeMoney reads it, adds an award and writes it
 * back. suspenseAwardNum lives only in this model and starts again at 3 with each new model.
 */
package com.mc.cpyr.lib_coremodel.vm

import com.mc.cpyr.lib_common.base.BaseViewModel
import com.mc.cpyr.lib_common.gen.AppSp
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.DrawMoneyManager

/** The cornucopia's money (kept in AppSp) and the floating awards left on this screen. */
class CornucopiaViewModel : BaseViewModel() {
    var suspenseAwardNum = SUSPENSE_AWARDS
        private set

    val money: String
        get() = AppSp.instance.appCornucopiaMoney

    /** One make-money award: a hundredth of what the main screen can still hand out, at least a cent. */
    fun makeMoney(): String {
        // e.g. 12.345 left truncates to 12.34, and 12.34 / 100 rounds up to 0.13; 0.00 left gives
        // 0.00.
        val left = BigDecimal(DrawMoneyManager.mainDrawMoney().toString()).setScale(2, RoundingMode.DOWN)
        val award = left.divide(BigDecimal(100), 2, RoundingMode.UP)
        // BigDecimal(money) throws NumberFormatException when the stored text is not a number.
        AppSp.instance.appCornucopiaMoney = BigDecimal(money).add(award).setScale(2, RoundingMode.HALF_UP).toPlainString()
        return money
    }

    fun useSuspenseAward(): Int {
        // Floors at 0, so extra results never push the count below zero.
        if (suspenseAwardNum > 0) {
            suspenseAwardNum--
        }
        return suspenseAwardNum
    }

    companion object {
        const val SUSPENSE_AWARDS = 3
    }
}
