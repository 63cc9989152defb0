/*
 * Contract that GroupChatDao_Impl fulfils with SQL; insert returns the stored row's id.
 */
package app.core.data.source.local.db.room.dao

import com.mc.cpyr.rgp.model.data.GroupChatEntity

/** The group chat sessions. */
interface GroupChatDao {
    /** All sessions in the order they were stored. */
    fun getAll(): List<GroupChatEntity>

    fun insert(session: GroupChatEntity): Long
}
