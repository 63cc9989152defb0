/*
 * Pairs the idiom game's counts for today with its running totals.
 */
package com.mc.cpyr.module_phrase.entity

data class PhraseConfigData(val dayConfig: PhraseDayConfig, val totalConfig: PhraseTotalConfig)
