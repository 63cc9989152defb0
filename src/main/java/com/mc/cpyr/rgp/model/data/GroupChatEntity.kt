package com.mc.cpyr.rgp.model.data

/** A group chat session, a row of table GroupChatEntity. */
data class GroupChatEntity(
    var gid: Long = 0,
    var sessionIcon: String? = null,
    var sessionId: String? = null,
    var sessionName: String? = null,
    var minMsgTime: Long = 0,
    var maxMsgTime: Long = 0
)
