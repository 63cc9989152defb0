/*
 * Makes VLog-backed loggers. tag returns the name unchanged. logger joins the tag and the class's
 * simple name with no separator, so "api" and a class Foo give "apiFoo".
 */
package unnamed

import android.util.Log
import com.dn.vi.app.cm.log.VLog

object Logs {
    /** The API ads' log. */
    @JvmField
    val apiLog = TaggedLog("api")

    /** A tag that loggers are made under. */
    @JvmStatic
    fun tag(name: String) = name

    /** The debug log of a class under a tag. */
    @JvmStatic
    fun logger(type: Class<*>, tag: String) = TaggedLog(tag + type.simpleName)

    /** A log under one tag. */
    class TaggedLog(private val tag: String) {
        private val log = VLog.scoped(tag)

        fun log(msg: String) = log.d(msg)

        fun i(msg: String) = log.i(msg)

        fun w(msg: String) = log.w(msg)

        fun e(msg: String) = log.e(msg)

        fun printErrStackTrace(e: Throwable, msg: String) {
            // Stack traces go to android.util.Log under the same tag, not through VLog.
            Log.e(tag, msg, e)
        }
    }
}
