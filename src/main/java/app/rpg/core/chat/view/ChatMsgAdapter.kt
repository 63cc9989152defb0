/*
 * Renders ChatListMsgEntity rows with one layout per item type. convert fills the holder's views
 * by id: first the name both layouts share, then the text or the red packet's parts.
 */
package app.rpg.core.chat.view

import app.rpg.core.chat.R
import app.rpg.core.chat.entity.ChatListMsgEntity
import app.rpg.core.common.base.model.ChatRedPacketStatusEnum
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The chat list: each message under its sender's name, a red packet with its greeting and, once opened, its status. */
class ChatMsgAdapter : BaseMultiItemQuickAdapter<ChatListMsgEntity, BaseViewHolder>() {
    init {
        // Each item's itemType must match one of these two keys, and the sealed ChatListMsgEntity
        // only ever makes TEXT or RED_PACKET.
        addItemType(ChatListMsgEntity.TEXT, R.layout.rpg_list_item_text_message)
        addItemType(ChatListMsgEntity.RED_PACKET, R.layout.rpg_list_item_redpacket_message)
    }

    override fun convert(holder: BaseViewHolder, item: ChatListMsgEntity) {
        // Both row layouts must contain msgName, since it is set before the type is checked.
        holder.setText(R.id.msgName, item.msg.name)
        when (item) {
            is ChatListMsgEntity.TextMsg -> holder.setText(R.id.msgContent, item.msg.message)
            is ChatListMsgEntity.RedPackageMsg -> {
                holder.setText(R.id.redPacketTitle, item.redPacket.title)
                // The status view is hidden unless the status equals CLICK; receiveRedPacket sets
                // that and calls notifyItemChanged, so this runs again for the row.
                holder.setGone(R.id.redPacketStatus, item.redPacket.status != ChatRedPacketStatusEnum.CLICK.value)
            }
        }
    }
}
