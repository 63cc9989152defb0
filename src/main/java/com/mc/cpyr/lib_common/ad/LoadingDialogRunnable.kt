/*
 * Sets isLoading before showing the shared dialog, so that hideLoadingDialog will later dismiss
 * it.
 */
package com.mc.cpyr.lib_common.ad

import androidx.fragment.app.FragmentManager

class LoadingDialogRunnable(private val fragmentManager: FragmentManager) : Runnable {
	override fun run() {
		AdCacheLoader.isLoading = true
		AdCacheLoader.loadingDialog.rxShow(fragmentManager, "LoadingDialog")
	}
}
