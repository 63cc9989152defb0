package app.rpg.core.chat.event

/** The event of a red packet's received status, subscribed to by the chat conversation. */
class RedPackageReceiveMsgStatusResultReq
