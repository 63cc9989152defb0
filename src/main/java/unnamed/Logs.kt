package unnamed

import android.util.Log
import com.dn.vi.app.cm.log.VLog

object Logs {
    /** The API ads' log. */
    @JvmField
    val apiLog = ApiLog("api")

    class ApiLog(private val tag: String) {
        private val log = VLog.scoped(tag)

        fun i(msg: String) = log.i(msg)

        fun w(msg: String) = log.w(msg)

        fun e(msg: String) = log.e(msg)

        fun printErrStackTrace(e: Throwable, msg: String) {
            Log.e(tag, msg, e)
        }
    }
}
