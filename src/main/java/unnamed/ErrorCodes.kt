/*
 * Builds event parameter maps. A failure's code is its class's simple name, and a null message
 * becomes an empty string.
 */
package unnamed

/** The parameters of an error event: its code, and for a failure the failure's class and message. */
object ErrorCodes {
    fun genErrCode(code: String): Map<String, String> = mapOf("code" to code)

    fun genErrCode(e: Throwable): Map<String, String> =
        mapOf("code" to e.javaClass.simpleName, "msg" to e.message.orEmpty())
}
