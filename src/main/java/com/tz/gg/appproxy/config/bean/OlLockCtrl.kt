/*
 * Holds the lock-screen part of the online config, with defaults that apply when a field is
 * absent.
 */
package com.tz.gg.appproxy.config.bean

/** The online config's lock-screen control: the daily lock count limit, first delays (s) and the lock styles' weights. */
class OlLockCtrl(
    var lockTotalLimitCount: Int = 50,
    var firstLockDelayTime: Long = 0,
    var firstUnlockDelayTime: Long = 0,
    var lockStyle: List<LockStyle>? = null
) {
    /** A lock style ("card", "news") with its weight in per. */
    class LockStyle(var style: String? = null, var per: String? = null) {
        /**
         * A missing or non-numeric per counts as 0, so that style gets no weight.
         */
        val perInt: Int
            get() = per?.toIntOrNull() ?: 0
    }
}
