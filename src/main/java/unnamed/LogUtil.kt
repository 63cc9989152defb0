package unnamed

import oo00O0oO.oOO00Ooo.o0O000O0.o0OOOO

/** Whether a log of this level (1 debug, 2 info) is written: the program's debug-log switch. */
object LogUtil {
    fun considerLog(level: Int): Boolean = o0OOOO.oOOOoOO0(level)
}
