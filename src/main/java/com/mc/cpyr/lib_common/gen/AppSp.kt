/*
 * Typed preferences backed by the default MMKV instance. Each getter decodes its key, with a fixed
 * fallback for when nothing is stored. Each setter writes straight away, so there is no separate
 * commit step. Access goes through the lazily created singleton.
 */
package com.mc.cpyr.lib_common.gen

import com.tencent.mmkv.MMKV

class AppSp private constructor() {

    companion object {
        /**
         * Created on first access, and Kotlin's default lazy mode synchronizes that creation
         * across threads.
         */
        val instance: AppSp by lazy { AppSp() }
    }

    /**
     * Fetched when the singleton is built, so MMKV must be initialized before the instance is
     * first used.
     */
    private val mmkv: MMKV = MMKV.defaultMMKV()

    /**
     * The Long fields fall back to 0, so a stored 0 cannot be told apart from a missing key.
     */
    var appBootAt: Long
        get() = mmkv.decodeLong("app:boot:at", 0L)
        set(value) {
            mmkv.encode("app:boot:at", value)
        }

    var appPolicyAgree: Long
        get() = mmkv.decodeLong("app:policy:agree", 0L)
        set(value) {
            mmkv.encode("app:policy:agree", value)
        }

    var appWallPaper: Long
        get() = mmkv.decodeLong("app:wall:paper", 0L)
        set(value) {
            mmkv.encode("app:wall:paper", value)
        }

    /**
     * Falls back to the text 66.01 and is stored as a String, so any numeric use has to parse it.
     */
    var appCornucopiaMoney: String
        get() = mmkv.decodeString("app:cornucopia:money", "66.01")
        set(value) {
            mmkv.encode("app:cornucopia:money", value)
        }

    var phraseDayConfig: String?
        get() = mmkv.decodeString("phrase.day.config", "")
        set(value) {
            mmkv.encode("phrase.day.config", value)
        }

    var phraseTotalConfig: String?
        get() = mmkv.decodeString("phrase.total.config", "")
        set(value) {
            mmkv.encode("phrase.total.config", value)
        }

    var signInConfig: String
        get() = mmkv.decodeString("sign.in.config", "")
        set(value) {
            mmkv.encode("sign.in.config", value)
        }

    /**
     * The step integers fall back to 0, except the lottery and phrase counts below, which fall
     * back to 50.
     */
    var appStepCurr: Int
        get() = mmkv.decodeInt("app:step:curr", 0)
        set(value) {
            mmkv.encode("app:step:curr", value)
        }

    var appStepOffset: Int
        get() = mmkv.decodeInt("app:step:offset", 0)
        set(value) {
            mmkv.encode("app:step:offset", value)
        }

    var appStepUnionid: String
        get() = mmkv.decodeString("app:step:unionid", "")
        set(value) {
            mmkv.encode("app:step:unionid", value)
        }

    var appStepTime: Long
        get() = mmkv.decodeLong("app:step:time", 0L)
        set(value) {
            mmkv.encode("app:step:time", value)
        }

    var appStepGold: Int
        get() = mmkv.decodeInt("app:step:gold", 0)
        set(value) {
            mmkv.encode("app:step:gold", value)
        }

    var appStepLotteryNum: Int
        get() = mmkv.decodeInt("app:step:lottery:num", 50)
        set(value) {
            mmkv.encode("app:step:lottery:num", value)
        }

    var appStepPhraseNum: Int
        get() = mmkv.decodeInt("app:step:phrase:num", 50)
        set(value) {
            mmkv.encode("app:step:phrase:num", value)
        }

    /**
     * Reads false until a value has been written.
     */
    var appStepRedpacket: Boolean
        get() = mmkv.decodeBool("app:step:redpacket", false)
        set(value) {
            mmkv.encode("app:step:redpacket", value)
        }
}
