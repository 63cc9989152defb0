/*
 * The decision rests entirely on ScreenHelpers.isLoggable; this object adds no rule of its own.
 */
package unnamed

import com.mc.cpyr.lib_common.utils.ScreenHelpers

/** Whether a log of this level (1 debug, 2 info) is written: the program's debug-log switch. */
object LogUtil {
    fun considerLog(level: Int): Boolean = ScreenHelpers.isLoggable(level)
}
