/*
 * Subtracts the stored cornucopia money from 100, reading unparsable text as 0. For example,
 * "66.01" leaves about 33.99, and "120" gives 0.
 */
package unnamed

import com.mc.cpyr.lib_common.gen.AppSp

/** The cash the home screen hands out: the cornucopia money grows toward the withdraw line, never past it. */
object DrawMoneyManager {
    const val MAIN_DRAW_LINE = 100f

    /** What the main screen can still hand out. */
    fun mainDrawMoney(): Float =
        (MAIN_DRAW_LINE - (AppSp.instance.appCornucopiaMoney.toFloatOrNull() ?: 0f)).coerceAtLeast(0f)
}
