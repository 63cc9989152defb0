/*
 * Hand-written SQL behind GroupChatDao on the RoomDatabase it is given: reads map cursor rows to
 * GroupChatEntity by column name, and writes go through the writable database.
 */
package app.core.data.source.local.db.room.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.mc.cpyr.rgp.model.data.GroupChatEntity

/** GroupChatDao on the database's table GroupChatEntity. */
class GroupChatDao_Impl(private val db: RoomDatabase) : GroupChatDao {
    /**
     * Rows come ordered by gid. generateSequence ends at the first failed moveToNext, and use
     * closes the cursor after toList has read every row; an empty table gives an empty list.
     */
    override fun getAll(): List<GroupChatEntity> =
        db.query("SELECT * FROM GroupChatEntity ORDER BY gid", null).use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                GroupChatEntity(
                    it.getLong(it.getColumnIndexOrThrow("gid")), it.getString(it.getColumnIndexOrThrow("sessionIcon")),
                    it.getString(it.getColumnIndexOrThrow("sessionId")), it.getString(it.getColumnIndexOrThrow("sessionName")),
                    it.getLong(it.getColumnIndexOrThrow("minMsgTime")), it.getLong(it.getColumnIndexOrThrow("maxMsgTime"))
                )
            }.toList()
        }

    override fun insert(session: GroupChatEntity): Long {
        val values = ContentValues().apply {
            // A gid of 0 or less is not written at all. With CONFLICT_REPLACE, a row that
            // conflicts with an existing one replaces it.
            if (session.gid > 0) put("gid", session.gid)
            put("sessionIcon", session.sessionIcon)
            put("sessionId", session.sessionId)
            put("sessionName", session.sessionName)
            put("minMsgTime", session.minMsgTime)
            put("maxMsgTime", session.maxMsgTime)
        }
        return db.openHelper.writableDatabase.insert("GroupChatEntity", SQLiteDatabase.CONFLICT_REPLACE, values)
    }
}
