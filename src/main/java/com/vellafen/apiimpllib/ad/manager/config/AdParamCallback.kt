/*
 * Logs ADManager's ad events (click, native load, open result and status change) through AdLog and
 * changes no state. AdConfigManager registers the single lazily created instance.
 */
package com.vellafen.apiimpllib.ad.manager.config

import com.brilavan.ad.common.ADDefine
import com.brilavan.ad.common.ADError
import com.brilavan.ad.common.ADManager
import com.brilavan.ad.common.ADParam
import com.vellafen.apiimpllib.ad.util.AdLog

class AdParamCallback : ADManager.ADParamCallback {

    companion object {
        const val TAG = "AdParamCallback"
        private val INSTANCE: AdParamCallback by lazy { AdParamCallback() }
        fun getInstance(): AdParamCallback = INSTANCE
    }

    override fun onClicked(adParam: ADParam?) {
        AdLog.i(TAG, "onClicked: ${adParam.print()}")
    }

    override fun onNativeLoaded(adParam: ADParam?) {
        // Logs the param's own toString rather than the print format.
        AdLog.i(TAG, "onNativeLoaded: adParam:$adParam")
    }

    override fun onOpenResult(adParam: ADParam?, adResult: ADDefine.ADResult?, adError: ADError?) {
        // adResult and adError do not appear in this log line.
        AdLog.i(TAG, "onOpenResult: ${adParam.print()}")
    }

    override fun onStatusChanged(adParam: ADParam?, status: Int) {
        AdLog.i(TAG, "onStatusChanged: ${adParam.print()} status:$status")
    }

    /**
     * Declared on a nullable receiver so the SDK's possibly null param can be printed directly. A
     * null param gives placeholder text instead of throwing.
     */
    fun ADParam?.print(): String {
        if (this == null) {
            return "adParam is null"
        }
        return "平台:${platformName} id:${id} code:${code} 策略:${strategyName}  名称:${positionName}"

    }

}
