/*
 * Caches the loaded history, using an empty entity in place of null, then passes it to the block.
 */
package com.mc.cpyr.lib_common.ad

import io.reactivex.rxjava3.functions.Consumer

class HistoryLoadedConsumer<T>(private val block: (AdHistoryEntity) -> T) :
	Consumer<AdHistoryEntity> {
	override fun accept(t: AdHistoryEntity) {
		AdCacheLoader.adHistory = t ?: AdHistoryEntity()
		block(AdCacheLoader.adHistory)
	}
}
