/*
 * A single shared, unsynchronised variable: the last writer wins, and it starts as null.
 */
package unnamed

import com.mc.cpyr.lib_common.utils.Source

/** Where the last make-money or lottery action came from. */
object SourceManager {
    var source: Source? = null
}
