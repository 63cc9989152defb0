/*
 * The add methods only record string resource ids; refreshTask rebuilds one padded text row per
 * id.
 */
package com.mc.cpyr.module_cornucopia.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.mc.cpyr.module_cornucopia.R

/** The task list: one row a task, each task once, shown on refresh. */
class CornucopiaTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ICornucopiaView.TaskView {
    /**
     * A LinkedHashSet keeps the order of adds and drops repeats, so adding the same task twice
     * gives one row.
     */
    private val tasks = LinkedHashSet<Int>()

    init {
        orientation = VERTICAL
    }

    override fun addPhraseTask() {
        tasks += R.string.cornucopia_task_phrase
    }

    override fun addScratchTask() {
        tasks += R.string.cornucopia_task_scratch
    }

    override fun addLotteryTask() {
        tasks += R.string.cornucopia_task_lottery
    }

    override fun refreshTask() {
        // Rows are removed first, so each refresh redraws the whole list rather than adding to it.
        removeAllViews()
        // 12 dp, e.g. 36 px at density 3.
        val pad = (12 * resources.displayMetrics.density).toInt()
        for (task in tasks) {
            addView(AppCompatTextView(context).apply {
                setText(task)
                setPadding(pad, pad, pad, pad)
            })
        }
    }
}
