/*
 * Suspending access to the game's stored counts. The day and total configs are read on their own
 * and saved through the two saveConfig overloads.
 */
package com.mc.cpyr.module_phrase.model

import com.mc.cpyr.module_phrase.entity.PhraseDayConfig
import com.mc.cpyr.module_phrase.entity.PhraseTotalConfig

/** The stored day and total counts of the idiom game. */
interface IPhraseConfig {
    suspend fun checkConfig()

    suspend fun getDayConfig(): PhraseDayConfig

    suspend fun getTotalDayConfig(): PhraseTotalConfig

    suspend fun saveConfig(dayConfig: PhraseDayConfig)

    suspend fun saveConfig(totalConfig: PhraseTotalConfig)
}
