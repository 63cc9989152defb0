/*
 * A text view drawn as a filled oval that reports clicks with its tag, money and countdown flag;
 * setCountDownGroup replaces its text with a count.
 */
package com.mc.cpyr.lib_common.widgets.suspense

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** A floating coin with a title and money, or with the count of awards left when it counts down. */
@SuppressLint("ViewConstructor")
class SuspenseMoneyView(
    context: Context,
    private val title: String,
    private val money: String,
    private val tagName: String,
    private val shouldCountdown: Boolean,
    private val listener: OnSuspenseMoneyClickListener?
) : AppCompatTextView(context) {

    interface OnSuspenseMoneyClickListener {
        fun onClick(view: View, tag: String, money: String, shouldCountdown: Boolean)
    }

    init {
        // 10 dp of padding, e.g. 30 px at density 3.
        val pad = (10 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(0xFFE69A00.toInt())
        }
        // An empty money string leaves just the title, on one line.
        text = if (money.isEmpty()) title else "$title\n$money"
        // The listener may be null, and then clicks do nothing.
        setOnClickListener { listener?.onClick(it, tagName, money, shouldCountdown) }
    }

    /** Shows the awards left; with none left the view goes. */
    fun setCountDownGroup(num: Int) {
        text = "$title×$num"
        // Zero or a negative count hides the view; GONE takes no layout room, so its space is
        // freed.
        visibility = if (num > 0) VISIBLE else GONE
    }
}
