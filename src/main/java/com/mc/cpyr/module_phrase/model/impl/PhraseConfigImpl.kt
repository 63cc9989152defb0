/*
 * Keeps the phrase feature's per-day and overall configs as JSON strings in AppSp preferences.
 * Reads fall back to a default-constructed config whenever parsing returns null, and checkConfig
 * resets a day config stored on another day.
 */
package com.mc.cpyr.module_phrase.model.impl

import android.util.Log
import com.mc.cpyr.lib_common.gen.AppSp
import com.mc.cpyr.module_phrase.entity.PhraseDayConfig
import com.mc.cpyr.module_phrase.entity.PhraseTotalConfig
import com.mc.cpyr.module_phrase.model.IPhraseConfig
import unnamed.DateUtils
import unnamed.JsonUtils

class PhraseConfigImpl : IPhraseConfig {
    companion object{
        const val TAG = "PhraseConfigImpl"
    }

    override suspend fun checkConfig() {
        val dayConfig = getDayConfig()
        // A stored config from another day is replaced by a fresh one
        if(!DateUtils.isSameDay(dayConfig.date)){
            Log.i(TAG, "checkConfig: 时间不一致, 更新配置")
            // Saving through saveConfig, not writing AppSp directly, also recomputes
            // appStepPhraseNum from the new config.
            val newConfig = PhraseDayConfig()
            saveConfig(newConfig)
        }
    }

    override suspend fun getDayConfig(): PhraseDayConfig {
        // A null result from JsonUtils.fromJson yields a default PhraseDayConfig, which is not
        // written back.
        return JsonUtils.fromJson(AppSp.instance.phraseDayConfig, PhraseDayConfig::class.java) ?: PhraseDayConfig()
    }

    override suspend fun getTotalDayConfig(): PhraseTotalConfig {
        return JsonUtils.fromJson(AppSp.instance.phraseTotalConfig, PhraseTotalConfig::class.java) ?: PhraseTotalConfig()
    }

    override suspend fun saveConfig(dayConfig: PhraseDayConfig) {
        // The remaining count is dayCount minus useCount, so dayCount 10 and useCount 3 store 7.
        AppSp.instance.phraseDayConfig = JsonUtils.toJson(dayConfig)
        // Remaining phrase count for today
        AppSp.instance.appStepPhraseNum = dayConfig.dayCount - dayConfig.useCount
    }

    override suspend fun saveConfig(totalConfig: PhraseTotalConfig) {
        AppSp.instance.phraseTotalConfig = JsonUtils.toJson(totalConfig)
    }

}
