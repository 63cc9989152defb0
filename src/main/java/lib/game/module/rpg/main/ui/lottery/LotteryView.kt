/*
 * Shows the wheel as a grid of text slots built by setLotteryNum. It keeps the builder's listeners
 * so that slots made later still get the click listener. Slot i shows award i, and a spin lights
 * one slot at a time round the grid while the spin button stays off.
 */
package lib.game.module.rpg.main.ui.lottery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import app.game.rpg.ui.main.databinding.RpgLayoutLotteryBinding
import lib.game.module.common.lottery.builder.LotteryAnimListener
import lib.game.module.common.lottery.builder.LotteryInfo
import lib.game.module.common.lottery.builder.LotteryViewProxy
import lib.game.module.rpg.main.R

/** The lottery wheel: its slots in a grid, the spins left and the spin button; a spin runs the highlight round the slots to the drawn one. */
class LotteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), LotteryViewProxy {
    private val binding: RpgLayoutLotteryBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rpg_layout_lottery, this, true)
    private var itemClickListener: OnClickListener? = null
    private var animListener: LotteryAnimListener? = null

    /**
     * Rebuilds the grid with num square slots of 40dp with 2dp margins, all unlit; 0 leaves it
     * empty. Awards must be set again afterwards, as new slots start blank.
     */
    fun setLotteryNum(num: Int) {
        val dp = resources.displayMetrics.density
        binding.lotteryGrid.removeAllViews()
        repeat(num) {
            binding.lotteryGrid.addView(TextView(context).apply {
                gravity = Gravity.CENTER
                setOnClickListener(itemClickListener)
            }, GridLayout.LayoutParams().apply {
                width = (40 * dp).toInt()
                height = width
                setMargins((2 * dp).toInt(), (2 * dp).toInt(), (2 * dp).toInt(), (2 * dp).toInt())
            })
        }
        // -1 matches no index, so every slot gets the off color.
        highlight(-1)
    }

    override fun setItemAdapterOnClickListener(listener: OnClickListener?) {
        itemClickListener = listener
        binding.lotteryGrid.children.forEach { it.setOnClickListener(listener) }
    }

    override fun setLotteryAnimListener(listener: LotteryAnimListener?) {
        animListener = listener
    }

    override fun setSwitchBtnOnClickListener(listener: OnClickListener?) = binding.spinBtn.setOnClickListener(listener)

    /**
     * Slots past the end of awards show empty text, and awards past the slot count are dropped.
     */
    override fun setLotteryInfo(info: LotteryInfo) = binding.lotteryGrid.children.forEachIndexed { i, slot ->
        (slot as TextView).text = info.awards.getOrNull(i)?.toString() ?: ""
    }

    override fun setRemainCount(count: Int) {
        binding.remainTv.text = context.getString(R.string.lottery_remain, count)
    }

    /** Two rounds, then on to the result's slot (numbered from 1); the listener gets the result when it stops. */
    override fun startLottery(result: Int) {
        val slots = binding.lotteryGrid.childCount
        binding.spinBtn.isEnabled = false
        // Counts to slots*2+result-1 and lights value % slots. With 8 slots and result 3 it counts
        // to 18, and 18 % 8 = 2, the third slot, after two full rounds. It needs at least one slot
        // for the modulo.
        ValueAnimator.ofInt(0, slots * 2 + result - 1).apply {
            // All steps share the 2000 ms, so more slots or a higher result make each step
            // shorter.
            duration = 2000
            addUpdateListener { highlight(it.animatedValue as Int % slots) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // A cancelled spin ends here too, since cancel also calls onAnimationEnd,
                    // which re-enables the button and reports the result.
                    binding.spinBtn.isEnabled = true
                    animListener?.onAnimEnd(result)
                }
            })
            start()
        }
    }

    private fun highlight(index: Int) = binding.lotteryGrid.children.forEachIndexed { i, slot ->
        slot.setBackgroundResource(if (i == index) R.color.lottery_slot_on else R.color.lottery_slot)
    }
}
