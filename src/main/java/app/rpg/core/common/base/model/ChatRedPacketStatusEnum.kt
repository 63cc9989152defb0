/*
 * Pairs each red-packet status with its fixed int value, 0 or 1.
 */
package app.rpg.core.common.base.model

/** A chat red packet's status: not opened yet, or opened (clicked) and received. */
enum class ChatRedPacketStatusEnum(val value: Int) {
    NORMAL(0), CLICK(1)
}
