/*
 * Built only through PhraseConfigGameBuilder, and the listener is optional. Both public methods
 * pass a message to show, which opens a one-button alert; dismissing the alert calls finish() with
 * no argument.
 */
package com.mc.cpyr.module_phrase.data

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.mc.cpyr.lib_common.dialog.GameAwardType

/** The idiom game's answer and reward dialogs; closing one calls the listener's finish(). */
class PhraseConfigGame private constructor(private val listener: PhraseConfigGameListener?) {

    interface PhraseConfigGameListener {
        fun startGame(money: Float, level: Int, gameAward: GameAwardType)

        fun playVideo(money: Float, gameAward: GameAwardType)

        fun finish(num: Float)

        fun finish()
    }

    class PhraseConfigGameBuilder {
        private var listener: PhraseConfigGameListener? = null

        fun listener(listener: PhraseConfigGameListener) = apply { this.listener = listener }

        fun build() = PhraseConfigGame(listener)
    }

    fun showDialog(activity: FragmentActivity, isRight: Boolean, remaining: Int) {
        // The message joins the right or wrong text with the remaining count, e.g. remaining 3
        // puts 3 into the text.
        show(activity, (if (isRight) "回答正确" else "回答错误") + "，今日还剩${remaining}次")
    }

    fun showDialogByReceiveReward(activity: FragmentActivity) {
        show(activity, "奖励已领取")
    }

    private fun show(activity: FragmentActivity, message: String) {
        // The dismiss listener fires for the button, a back press or an outside tap alike, so any
        // way of closing counts as finished.
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton("继续", null)
            .setOnDismissListener { listener?.finish() }
            .show()
    }
}
