/*
 * Contracts between the cornucopia components and their views: components push values and
 * listeners in, and views report back through those listeners and MakeMoneyResultListener.
 */
package com.mc.cpyr.module_cornucopia.view

import android.view.View
import android.view.ViewGroup

/** The views the cornucopia controller drives. */
interface ICornucopiaView {

    /** The main view: money, withdraw, the make-money button with its floating money views, lottery and phone entries. */
    interface MainView : ICornucopiaView {
        fun getView(): ViewGroup

        fun setMoney(money: CharSequence)

        fun setWithdrawClickListener(listener: View.OnClickListener?)

        fun setRedPacketProgress(progress: Int, maxProgress: Int)

        fun setStageTips(tips: String)

        /**
         * CornucopiaMainComponent passes the view model's count of floating awards left.
         */
        fun limitSuspenseMoneyView(num: Int)

        fun setStageAwardClickListener(listener: View.OnClickListener?)

        /**
         * Null clears the listener, as CornucopiaMainComponent.onDestroy does.
         */
        fun setMakeMoneyClickResultListener(listener: MakeMoneyResultListener?)

        fun setMakeMoneyClickListener(listener: View.OnClickListener?)

        /**
         * Gets the count left after one award is spent; it is 0 when none remain.
         */
        fun refreshSuspenseMoneyAwardNum(num: Int)

        fun setLotteryVisibility(visibility: Boolean)

        fun setPhoneVisibility(visibility: Boolean)

        /** The view's own step on a make-money click; when it is over the view tells its result listener. */
        interface MakeMoneyCallbacks {
            fun makeMoneyClickStep()
        }

        /**
         * A fun interface, so Kotlin callers can pass a lambda.
         */
        fun interface MakeMoneyResultListener {
            fun onResult()
        }
    }

    /** The task list under the main view. */
    interface TaskView : ICornucopiaView {
        fun addPhraseTask()

        fun addScratchTask()

        fun addLotteryTask()

        fun refreshTask()
    }
}
