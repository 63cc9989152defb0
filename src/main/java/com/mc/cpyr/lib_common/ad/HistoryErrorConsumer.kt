/*
 * When the history read fails, an empty entity becomes the cached history and is still passed to
 * the block.
 */
package com.mc.cpyr.lib_common.ad

import io.reactivex.rxjava3.functions.Consumer

class HistoryErrorConsumer(private val block: (AdHistoryEntity) -> Unit) : Consumer<Throwable> {
	override fun accept(throwable: Throwable) {
		AdCacheLoader.adHistory = AdHistoryEntity()
		block(AdCacheLoader.adHistory)
	}
}
