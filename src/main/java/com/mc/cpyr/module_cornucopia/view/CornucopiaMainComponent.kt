/*
 * Wires the main view to the view model: init shows the stored money and sets the click listeners.
 * A make-money click records MAKE_MONEY in SourceManager and lets the view run its own step. When
 * the view reports its result, the money grows, and a floating award is spent only if the source
 * is SUSPENSE.
 */
package com.mc.cpyr.module_cornucopia.view

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.mc.cpyr.lib_common.utils.Source
import com.mc.cpyr.lib_coremodel.vm.CornucopiaViewModel
import com.mc.cpyr.lib_common.utils.ScreenHelpers
import unnamed.SourceManager

/** Drives the main view: the money, withdraw, make money and its result, the floating money views. */
class CornucopiaMainComponent(
    view: ICornucopiaView.MainView,
    private val vm: CornucopiaViewModel,
    owner: LifecycleOwner,
    fm: FragmentManager
) {
    val mView: ICornucopiaView.MainView = view

    fun init(context: Context, contentView: ViewGroup) {
        mView.setMoney(vm.money)
        mView.setWithdrawClickListener { ScreenHelpers.openInContainer(context, "/rpg/fragment/wallet") }
        mView.setMakeMoneyClickListener {
            SourceManager.source = Source.MAKE_MONEY
            (mView as? ICornucopiaView.MainView.MakeMoneyCallbacks)?.makeMoneyClickStep()
        }
        mView.setMakeMoneyClickResultListener {
            mView.setMoney(vm.makeMoney())
            if (SourceManager.source == Source.SUSPENSE) {
                mView.refreshSuspenseMoneyAwardNum(vm.useSuspenseAward())
            }
        }
        mView.limitSuspenseMoneyView(vm.suspenseAwardNum)
    }

    fun onDestroy() {
        // Clearing the result listener drops the lambda that holds vm and mView.
        mView.setMakeMoneyClickResultListener(null)
    }
}
