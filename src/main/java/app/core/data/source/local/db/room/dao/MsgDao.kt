/*
 * Reads, stores and edits chat messages per session; MsgDao_Impl answers it with SQL.
 */
package app.core.data.source.local.db.room.dao

import com.mc.cpyr.rgp.model.data.MsgEntity

/** The chat messages. */
interface MsgDao {
    /** A session's messages, oldest first. */
    fun getMessages(sessionId: String): List<MsgEntity>

    /** Stores a message; its new mid. */
    fun insert(msg: MsgEntity): Long

    /**
     * Changes only the text of the message with this mid.
     */
    fun updateMessage(mid: Long, message: String)
}
