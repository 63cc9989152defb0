/*
 * Watches an ad render's status and hides the shared loading dialog on ERROR. Every other state is
 * only logged.
 */
package com.mc.cpyr.lib_common.ad

import androidx.lifecycle.Observer

import com.tz.gg.zz.adsmodule.AdState

import unnamed.AdStatus

object ErrorHideObserver : Observer<AdStatus> {
	override fun onChanged(adStatus: AdStatus) {
		AdCacheLoader.log.d("adRender.liveState.value $adStatus")
		if (adStatus.state == AdState.ERROR) {
			AdCacheLoader.log.d("hide loading")
			AdCacheLoader.hideLoadingDialog()
		}
	}
}
