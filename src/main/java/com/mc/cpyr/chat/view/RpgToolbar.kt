/*
 * A FrameLayout toolbar that inflates a data-bound layout into itself and lets the host set a
 * title, toggle a dark overlay and swap the right-hand text for a red packet counter.
 * bindRedPacket keeps the counter text in step with RpgGame.redPacketCount and makes the red
 * packet area run the action stored by showRedPacket and then open the wallet route. The click
 * reads that action only when the tap happens, so these two calls may come in either order.
 */
package com.mc.cpyr.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.mc.cpyr.battery.R
import app.list.RpgToolbarLayoutBinding
import app.shared.feature.rpg.game.state.RpgGame
import androidx.fragment.app.FragmentActivity
import com.mc.cpyr.lib_common.utils.ScreenHelpers

class RpgToolbar(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet, 0) {
    private lateinit var binding: RpgToolbarLayoutBinding
    /**
     * Stored by showRedPacket; while it is null, a click only opens the wallet.
     */
    private var redPacketAction: (() -> Unit)? = null
    init {
        val  inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing attachToRoot as true adds the inflated layout as a child of this toolbar.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.rpg_toolbar_layout, this, true)
    }

    fun bindRedPacket(lifecycleOwner: LifecycleOwner,activity: FragmentActivity){
        RpgGame.redPacketCount.observe(lifecycleOwner) {
            binding.redPacketNum.text = it.toString()
        }
        binding.redPacketLayout.setOnClickListener {
            redPacketAction?.invoke()
            ScreenHelpers.openInContainer(activity, "/rpg/fragment/wallet")
        }
    }

    fun setTitle(title:String) {
            binding.titleIv.text = title
    }

    fun setBlackOverlay(isShow: Boolean,onClickListener: View.OnClickListener) {
        if (isShow) {
            binding.blackIv.visibility = View.VISIBLE
        } else {
            binding.blackIv.visibility = View.GONE
        }
        // The listener is set even when the overlay is hidden; a GONE view gets no clicks, so it
        // only acts once shown.
        binding.blackIv.setOnClickListener(onClickListener)
    }
    fun showRedPacket(redPacketAction: (() -> Unit)?) {
        // The red packet area takes the place of the right-hand text rather than sitting beside
        // it.
        binding.rpgToolbarRightTv.visibility = View.GONE
        binding.redPacketLayout.visibility = View.VISIBLE
        this.redPacketAction = redPacketAction
    }
}
