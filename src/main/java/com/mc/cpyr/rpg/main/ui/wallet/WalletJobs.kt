/*
 * Callbacks for the wallet screen, kept outside WalletFragment: an option cell's click, the answer
 * of the WeChat binding, and a suspend job that waits for the option grid's layout before adding
 * tips. Each one holds the fragment and works on its selectedOption, adapter, view model or
 * binding.
 */
package com.mc.cpyr.rpg.main.ui.wallet

import androidx.core.view.doOnLayout
import com.mc.cpyr.data.model.entity.WithdrawOption
import com.mc.cpyr.rpg.main.viewmodel.WalletViewModel
import com.mc.cpyr.wxsdk.WXCallback
import com.mc.cpyr.wxsdk.http.WXUserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import com.mc.cpyr.lib_common.utils.ScreenHelpers
import kotlin.coroutines.resume

/** A cell of the wallet's option grid: one amount, merged from the options of that amount. */
class WalletOptionItem(@JvmField val option: WithdrawOption, @JvmField var selected: Boolean)

/** A click on an option cell: it becomes the wallet's one selected option. */
class OptionClickCallback(private val fragment: WalletFragment) : (WalletOptionItem, Int) -> Unit {
    override fun invoke(item: WalletOptionItem, position: Int) {
        // The old selection is cleared first, so at most one cell stays selected. The whole list
        // is redrawn because both the old and the new cell change.
        fragment.selectedOption?.selected = false
        item.selected = true
        fragment.selectedOption = item
        fragment.adapter.notifyDataSetChanged()
    }
}

/** The answer of the WeChat binding that a withdraw without WeChat starts. */
class WxBindCallback(private val fragment: WalletFragment) : WXCallback<WXUserInfo> {
    override fun onSuccess(data: WXUserInfo) = ScreenHelpers.toast(fragment, (fragment.mViewModel as WalletViewModel).bindWeChat(data))

    override fun onError(message: String) = ScreenHelpers.toast(fragment, message)
}

/** Puts the tip labels on the option grid after its layout with the new options, so that they are measured too. */
class ShowTipsJob(private val fragment: WalletFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val grid = WalletFragment.bindingOf(fragment).moneyRecy
        // Resumes only after the grid is laid out and one more main-thread post has run.
        // doOnLayout runs at once when the grid is already laid out; cancelling the job ends the
        // wait.
        suspendCancellableCoroutine { done -> grid.doOnLayout { grid.post { done.resume(Unit) } } }
        WalletFragment.showRewardTips(fragment)
    }
}
