/*
 * Wraps each stored MsgEntity as a row for the multi-type adapter. of picks the row class from the
 * message's type, and a red packet's details are parsed from the message text as JSON. itemType is
 * the key the adapter maps to a layout.
 */
package app.rpg.core.chat.entity

import app.rpg.core.common.base.model.ChatRedPacketStatusEnum
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mc.cpyr.rgp.model.data.MsgEntity
import unnamed.JsonUtils

/** A row of the chat list: a stored message, as text or as a red packet. */
sealed class ChatListMsgEntity(val msg: MsgEntity, override val itemType: Int) : MultiItemEntity {
    class TextMsg(msg: MsgEntity) : ChatListMsgEntity(msg, TEXT)

    class RedPackageMsg(msg: MsgEntity, val redPacket: RedPacket) : ChatListMsgEntity(msg, RED_PACKET)

    /** A red packet: its greeting, its amount in yuan and its ChatRedPacketStatusEnum value. */
    class RedPacket(val title: String = "", val amount: String = "", var status: Int = ChatRedPacketStatusEnum.NORMAL.value)

    companion object {
        /**
         * TEXT and RED_PACKET are the item types under which ChatMsgAdapter registers its two row
         * layouts.
         */
        const val TEXT = 0
        const val RED_PACKET = 1

        /**
         * Only the exact type "redPacket" gives a RedPackageMsg. If parsing yields null, the row
         * gets a default RedPacket with empty title and amount and NORMAL status. Every other type
         * becomes a TextMsg.
         */
        fun of(msg: MsgEntity): ChatListMsgEntity =
            if (msg.type == "redPacket") RedPackageMsg(msg, JsonUtils.fromJson(msg.message, RedPacket::class.java) ?: RedPacket())
            else TextMsg(msg)
    }
}
