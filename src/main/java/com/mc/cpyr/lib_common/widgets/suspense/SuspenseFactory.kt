/*
 * Builder sets distances in dp and a click listener, build ties them to a context, and each
 * createSuspenseView makes a view with RelativeLayout params for its corner. placed counts the
 * views at each corner, so each new one sits one interval further from the edge. The distances
 * default to 0.
 */
package com.mc.cpyr.lib_common.widgets.suspense

import android.content.Context
import android.widget.RelativeLayout

/** Makes the floating money views of a RelativeLayout: placed at a corner, spaced out when several share one. */
class SuspenseFactory private constructor(private val context: Context, private val builder: Builder) {
    enum class SuspensePosition { TOP_LEFT, BOTTOM_LEFT }

    private val placed = HashMap<SuspensePosition, Int>()

    fun createSuspenseView(
        title: String,
        subTitle: String,
        position: SuspensePosition,
        countdownNum: Int,
        isCountDown: Boolean
    ): SuspenseMoneyView {
        val view = SuspenseMoneyView(context, title, subTitle, position.name, isCountDown, builder.listener)
        val dp = context.resources.displayMetrics.density
        // merge inserts 1 or adds 1, so index is 0 for the first view at a corner, 1 for the
        // second and so on. For example, minTopMargin 20 and minInterval 60 at density 2 give
        // margins of 40, 160 and 280 px.
        val index = placed.merge(position, 1, Int::plus)!! - 1
        val margin = ((builder.minTopMargin + index * builder.minInterval) * dp).toInt()
        view.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            leftMargin = (builder.minFromMargin * dp).toInt()
            // Any position other than TOP_LEFT is aligned to the bottom, so the same margin counts
            // up from the parent's bottom.
            if (position == SuspensePosition.TOP_LEFT) {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                topMargin = margin
            } else {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                bottomMargin = margin
            }
        }
        // Without countdown, the view keeps its title-and-money text.
        if (isCountDown) {
            view.setCountDownGroup(countdownNum)
        }
        return view
    }

    /** Distances in dp. */
    class Builder {
        internal var minInterval = 0
        internal var minTopMargin = 0
        internal var minFromMargin = 0
        internal var listener: SuspenseMoneyView.OnSuspenseMoneyClickListener? = null

        fun setMinInterval(value: Int) = apply { minInterval = value }

        fun setMinTopMargin(value: Int) = apply { minTopMargin = value }

        fun setMinFromMargin(value: Int) = apply { minFromMargin = value }

        fun listener(value: SuspenseMoneyView.OnSuspenseMoneyClickListener?) = apply { listener = value }

        fun build(context: Context) = SuspenseFactory(context, this)
    }
}
