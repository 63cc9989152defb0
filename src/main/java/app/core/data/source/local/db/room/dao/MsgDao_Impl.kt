/*
 * Hand-written SQL behind MsgDao on the RoomDatabase it is given: reads map cursor rows to
 * MsgEntity by column name, and writes go through the writable database.
 */
package app.core.data.source.local.db.room.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.mc.cpyr.rgp.model.data.MsgEntity

/** MsgDao on the database's table MsgEntity. */
class MsgDao_Impl(private val db: RoomDatabase) : MsgDao {
    /**
     * Messages with equal msgTime are ordered by mid, so the order is stable. An unknown sessionId
     * gives an empty list.
     */
    override fun getMessages(sessionId: String): List<MsgEntity> =
        db.query("SELECT * FROM MsgEntity WHERE sessionId = ? ORDER BY msgTime, mid", arrayOf(sessionId)).use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                MsgEntity(
                    it.getLong(it.getColumnIndexOrThrow("mid")), it.getString(it.getColumnIndexOrThrow("head")),
                    it.getString(it.getColumnIndexOrThrow("message")), it.getString(it.getColumnIndexOrThrow("name")),
                    it.getString(it.getColumnIndexOrThrow("type")), it.getString(it.getColumnIndexOrThrow("sessionId")),
                    it.getInt(it.getColumnIndexOrThrow("isRead")) != 0, it.getLong(it.getColumnIndexOrThrow("msgTime")),
                    it.getInt(it.getColumnIndexOrThrow("notifyState")), it.getLong(it.getColumnIndexOrThrow("minMsgTime")),
                    it.getLong(it.getColumnIndexOrThrow("maxMsgTime"))
                )
            }.toList()
        }

    override fun insert(msg: MsgEntity): Long {
        val values = ContentValues().apply {
            // A mid of 0 or less is not written; a positive mid that conflicts replaces the stored
            // row under CONFLICT_REPLACE.
            if (msg.mid > 0) put("mid", msg.mid)
            put("head", msg.head)
            put("message", msg.message)
            put("name", msg.name)
            put("type", msg.type)
            put("sessionId", msg.sessionId)
            put("isRead", msg.isRead)
            put("msgTime", msg.msgTime)
            put("notifyState", msg.notifyState)
            put("minMsgTime", msg.minMsgTime)
            put("maxMsgTime", msg.maxMsgTime)
        }
        return db.openHelper.writableDatabase.insert("MsgEntity", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    override fun updateMessage(mid: Long, message: String) {
        val values = ContentValues().apply { put("message", message) }
        // Only the message column changes; a mid that matches no row changes nothing.
        db.openHelper.writableDatabase.update("MsgEntity", SQLiteDatabase.CONFLICT_NONE, values, "mid = ?", arrayOf(mid))
    }
}
