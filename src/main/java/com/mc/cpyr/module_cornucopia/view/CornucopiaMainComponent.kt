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
    view: ICornucopiaView.Inner,
    private val vm: CornucopiaViewModel,
    owner: LifecycleOwner,
    fm: FragmentManager
) {
    val mView: ICornucopiaView = view

    fun init(context: Context, contentView: ViewGroup) {
        val view = mView as ICornucopiaView.Inner
        view.setMoney(vm.money)
        view.setWithdrawClickListener { ScreenHelpers.openInContainer(context, "/rpg/fragment/wallet") }
        view.setMakeMoneyClickListener {
            SourceManager.source = Source.MAKE_MONEY
            (view as? ICornucopiaView.Inner.MakeMoneyCallbacks)?.makeMoneyClickStep()
        }
        view.setMakeMoneyClickResultListener {
            view.setMoney(vm.makeMoney())
            if (SourceManager.source == Source.SUSPENSE) {
                view.refreshSuspenseMoneyAwardNum(vm.useSuspenseAward())
            }
        }
        view.limitSuspenseMoneyView(vm.suspenseAwardNum)
    }

    fun onDestroy() {
        (mView as ICornucopiaView.Inner).setMakeMoneyClickResultListener(null)
    }
}
