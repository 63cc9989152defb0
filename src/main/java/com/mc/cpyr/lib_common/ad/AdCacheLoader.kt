/*
 * Shows ads at named positions through AppAds and, for a few reward-style positions, covers the
 * wait with one shared LoadingDialog. The isLoading flag links the two sides:
 * LoadingDialogRunnable sets it when the dialog is shown, and hideLoadingDialog clears it when the
 * dialog is dismissed. The dialog is dismissed when a video ad reaches EXPOSED or later, or when
 * any shown ad reports ERROR. A video reaching CLOSED is appended to a locally stored history, and
 * the history size is published through videoNum. The event delegate is registered on the first
 * showAd call, so nothing is recorded before that call.
 */
package com.mc.cpyr.lib_common.ad

import android.content.Context
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.dn.vi.app.cm.log.VLog
import com.mc.cpyr.lib_common.dialog.LoadingDialog
import com.tz.gg.appproxy.AppAds
import com.tz.gg.appproxy.ad.AdCaching
import com.tz.gg.pipe.AdContainer
import com.tz.gg.pipe.AdMeta
import com.tz.gg.zz.adsmodule.AdRender
import com.tz.gg.zz.adsmodule.AdState

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.Job

import java.util.LinkedHashMap
import java.util.LinkedList

import unnamed.AdEventHub
import unnamed.AdEvents.AdEventDelegate
import unnamed.AdLoading.AdRequest
import unnamed.AdStatus
import com.mc.cpyr.lib_common.AppContext
import com.mc.cpyr.lib_common.utils.ScreenHelpers.LifecycleExecutor
import unnamed.LiveDataUtils
import unnamed.LocalStore

object AdCacheLoader {

	/**
	 * Each read builds a new scoped logger instead of keeping one.
	 */
	val log: VLog.Logger
		get() = VLog.scoped(AdCacheLoader::class.java.simpleName)

	private const val AD_HISTORY_DB = "ad:history:db"
	/**
	 * This is the in-memory copy of the stored history, set by the history consumers on the first
	 * query. Later queries reuse it without reading the store.
	 */
	internal lateinit var adHistory: AdHistoryEntity

	private fun checkAdHistoryInitialized() = ::adHistory.isInitialized

	/**
	 * This flag guards registerAdDelegate, so the listener is added to AdEventHub at most once.
	 */
	private var isRegister = false

	/**
	 * Holds the number of recorded video closes, which is the size of adHistory.videos after each
	 * append.
	 */
	private var videoShowNumLiveData = MutableLiveData<Int>()

	/**
	 * The dialog is created on first use, and the same instance is shown and dismissed every time.
	 */
	private val loadingDialogDelegate = lazy { LoadingDialog() }

	//55分钟过期
	private const val adTimeoutMs = 3300000

	private var maxSize = 2
	private val NO_META = AdMeta(0, "", "", "", "")
	private var job: Job? = null

	private const val offsetTime = 10000L

	/**
	 * This is true from the moment the loading dialog is shown until hideLoadingDialog dismisses
	 * it. It is volatile because it is read and written from ad callbacks and from the dialog
	 * runnable.
	 */
	@Volatile
	internal var isLoading = false

	private var adsCache: MutableMap<String, LinkedList<AdCache>> = LinkedHashMap()

	val videoNum: MutableLiveData<Int>
		get() {
			return videoShowNumLiveData
		}

	private fun checkAdTimeOut(time: Long) =
		System.currentTimeMillis() - time > adTimeoutMs

	// 缓存未满时返回 true
	private fun hasMaxSize(position: String): Boolean {
		synchronized(adsCache) {
			val caches = adsCache[position] ?: return true
			return caches.size < maxSize
		}
	}

	/**
	 * The early return makes repeated hides harmless, for example when both the listener and
	 * ErrorHideObserver react to the same ERROR.
	 */
	internal fun hideLoadingDialog() {
		if (!isLoading) return
		loadingDialog.dismissAllowingStateLoss()
		isLoading = false
	}

	private fun load(position: String) {
		val caches = adsCache[position] ?: LinkedList()
		if (hasMaxSize(position)) {
			isLoading = true
			val caching = AdCaching(position, AppContext.app, null)
			log.i("start cache ad $position")
			
			caching.loadAndCache {
				it.liveState.observeForever(object : Observer<AdState?> {
					override fun onChanged(value: AdState?) {
						if (value != null) {
							if (value == AdState.ERROR) {
								log.i("cache ad loaded fail -> position: $position")
								isLoading = false
								it.liveState.removeObserver(this)
								return
							}
							if (value.isAtLeast(AdState.LOADED)) {
								log.i("cache ad loaded finish -> position: $position")
								isLoading = false

								it.liveState.removeObserver(this)
								val adCache = AdCache(position, System.currentTimeMillis(), caching)

								caches.add(adCache)
								adsCache[position] = caches
							}
						}
					}
				})
			}
		} else {
			log.i("cache full -> ad: $position")
		}
	}

	private fun registerAdDelegate() {
		if (!isRegister) {
			AdEventHub.registerAdEventDelegate(listener)
			isRegister = true
		}
	}

	/**
	 * Only metas whose type is "video" are handled. Statuses for every other ad type are logged
	 * and then ignored.
	 */
	private val listener = object : AdEventDelegate {
		override fun sendEvent(event: String) {

		}

		override fun sendEventMap(event: String, map: Map<String, String>) {
		}

		override fun analyseAdStatus(adMeta: AdMeta, status: AdStatus) {
			log.d("position ->" + adMeta.positionName + " state ->" + status.state)

			val isVideo = adMeta.type == "video"
			val positionName = adMeta.positionName

			if (!isVideo) return

			if (status.state.isAtLeast(AdState.EXPOSED))
				hideLoadingDialog()

			when (status.state) {
				// Records the position and the close time, saves the whole entity and publishes
				// the new count. For example, two earlier records make videoNum 3.
				AdState.CLOSED -> queryLocalAdHistory {
					it.videos.add(AdHistoryEntity.VideoRecord(positionName, System.currentTimeMillis()))
					saveLocalAdHistory(it)
					videoShowNumLiveData.value = it.videos.size
				}

				AdState.ERROR -> hideLoadingDialog()
				else -> {}
			}
		}

		override fun onAdShown(adMeta: AdMeta) {
		}

		override fun onAdShown(sid: String, adName: String, type: String) {

		}
	}

	/**
	 * If the history is already cached, the block runs at once on the caller's thread. Otherwise
	 * the store is read, the result is delivered on the main thread and kept for later calls, and
	 * a failed read starts from an empty entity.
	 */
	fun queryLocalAdHistory(block: (AdHistoryEntity) -> Unit) {
		if (checkAdHistoryInitialized()) block(adHistory) else
			LocalStore.queryDB(AD_HISTORY_DB, AdHistoryEntity::class.java)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(HistoryLoadedConsumer<Unit>(block), HistoryErrorConsumer(block))
	}

	private fun saveLocalAdHistory(adHistory: AdHistoryEntity) {
		// saveDB may return null, in which case nothing is saved. When it returns a source, it is
		// subscribed without any result or error handling.
		LocalStore.saveDB(AD_HISTORY_DB, adHistory)?.subscribe()
	}

	fun showAd(
		position: String,
		context: Context,
		container: AdContainer,
		lifecycleOwner: LifecycleOwner,
		block: (AdRender<*>) -> Unit
	) {
		val request = AdRequest(container, lifecycleOwner, 1)
		// Only level_win uses a different ad style from the default request.
		if (position == "level_win") {
			request.setAdStyle(2)
		}
		registerAdDelegate()
		// The loading dialog is shown only for these five positions, and only when the context is
		// an AppCompatActivity that can supply a FragmentManager. Any other context still loads
		// the ad, just without the dialog.
		if ((position == "extra_mfzs" ||
					position == "double_mfzs" ||
					position == "tx_video" ||
					position == "home_mfzs" ||
					position == "lottery_video"
			) && context is AppCompatActivity
		) {
			val fragmentManager = context.supportFragmentManager
			showLoadingDialog(fragmentManager, lifecycleOwner)
		}
		// ErrorHideObserver is attached to every render's status, so an ERROR from a non-video ad
		// also hides the dialog. Only after that is the render handed to the caller.
		AppAds.loadInto(position, context, request) { adRender ->
			LiveDataUtils.observeForeverSafe(adRender.liveStatus, lifecycleOwner, ErrorHideObserver)
			block(adRender)
		}
	}

	private fun showLoadingDialog(fragmentManager: FragmentManager, owner: LifecycleOwner) {
		// The dialog is not shown directly here but submitted as a runnable to a LifecycleExecutor
		// bound to the owner.
		LifecycleExecutor(owner).submit(LoadingDialogRunnable(fragmentManager))
	}

	internal val loadingDialog: LoadingDialog by loadingDialogDelegate

	/**
	 * This render has no UI and ignores its ad data. It posts CLOSED from init, so observers see
	 * it as closed as soon as it is constructed.
	 */
	class CachedAdRender constructor(context: Context, adMeta: AdMeta) :
		AdRender<Any>(context, adMeta) {
		override fun renderAdUI(ad: Any): View? {
			return null
		}

		override fun loadData() {
			postStatus(buildStatus(AdState.CLOSED))
		}

		override fun handleLoadedAd(adData: Any) {}

		init {
			loadData()
		}
	}
}
