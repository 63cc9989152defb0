package com.mc.cpyr.module_phrase.entity

/** Today's counts; date is when the day's config was made. */
data class PhraseDayConfig(
    var date: Long = System.currentTimeMillis(),
    var dayCount: Int = 50,
    var useCount: Int = 0,
    var rightCount: Int = 0,
    var rightRewardCount: Int = 0
)
