/*
 * Counts kept across all days; both start at zero.
 */
package com.mc.cpyr.module_phrase.entity

data class PhraseTotalConfig(var totalUseCount: Int = 0, var rightCount: Int = 0)
