package com.mc.cpyr.rgp.model.data

/**
 * A chat message of a session, a row of table MsgEntity. type "redPacket" holds a red packet's JSON in message,
 * any other type the text.
 */
data class MsgEntity(
    var mid: Long = 0,
    var head: String = "",
    var message: String = "",
    var name: String = "",
    var type: String = "",
    var sessionId: String = "",
    var isRead: Boolean = false,
    var msgTime: Long = 0,
    var notifyState: Int = 0,
    var minMsgTime: Long = 0,
    var maxMsgTime: Long = 0
)
