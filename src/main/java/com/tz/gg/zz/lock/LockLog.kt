/*
 * Two scoped loggers kept as shared singletons for the lock screen code.
 */
package com.tz.gg.zz.lock

import com.dn.vi.app.cm.log.VLog

/** The lock screen's logs: log for locking, unLog for unlocking. */
object LockLog {
    val log: VLog.Logger = VLog.scoped("lock")
    val unLog: VLog.Logger = VLog.scoped("unlock")
}
