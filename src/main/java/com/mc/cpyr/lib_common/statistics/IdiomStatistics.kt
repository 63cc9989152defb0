/*
 * Each function fires one fixed event name with no parameters, so callers only choose which event
 * to send, never its payload.
 */
package com.mc.cpyr.lib_common.statistics

import unnamed.Analytics

/** The home screen's and the idiom game's events. */
object IdiomStatistics {
    /**
     * Expression bodies, so each returns whatever Analytics.sendEvent returns.
     */
    fun stHomeLotteryClick() = Analytics.sendEvent("home_lottery_click")

    fun stTaskCalendarSettingSuccess() = Analytics.sendEvent("task_calendar_setting_success")

    fun stHomeConcernClick() = Analytics.sendEvent("home_concern_click")

    fun stHomeRulesClick() = Analytics.sendEvent("home_rules_click")

    fun stHomeFloatcoinClick() = Analytics.sendEvent("home_floatcoin_click")

    fun stLotteryPhoneClick() = Analytics.sendEvent("lottery_phone_click")

    fun stIdiomPopwrongNext() = Analytics.sendEvent("idiom_popwrong_next")
}
