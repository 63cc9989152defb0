/*
 * The caller sets the fields before the dialog's view is built, because createBinding reads
 * redPacketMessage then. The receive button calls whatever onDetailListener holds, which in the
 * chat flow is a RedPacketDetailListener carrying the same slot and message.
 */
package app.rpg.core.chat.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.base.lib.core.dialog.BaseBindingDialogFragment
import app.list.RpgDialogOpenRedPacketDetailBinding
import app.rpg.core.chat.entity.ChatListMsgEntity

/** An opened red packet's detail: its sender, greeting and amount, and the button that receives it. */
class OpenRedPacketDetailDialogFragment : BaseBindingDialogFragment() {
    /**
     * -1 until the caller sets the packet's row.
     */
    var slot = -1
    var redPacketMessage: ChatListMsgEntity.RedPackageMsg? = null
    var onDetailListener: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding =
        RpgDialogOpenRedPacketDetailBinding.inflate(inflater, container, false).also {
            // 8 is the variable the detail binding reads; the sender, greeting and amount texts
            // are filled right here.
            it.setVariable(8, redPacketMessage)
            // The listener is read at click time, so setting onDetailListener after the view
            // exists still works; while it is null, a click does nothing.
            it.receiveBtn.setOnClickListener { onDetailListener?.invoke() }
        }
}
