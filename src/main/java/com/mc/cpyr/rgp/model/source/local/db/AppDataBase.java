/*
 * Declares the Room database type with two DAO accessors, msgDao and groupChatDao, which
 * AppDataBase_Impl implements.
 */
package com.mc.cpyr.rgp.model.source.local.db;

import androidx.room.RoomDatabase;

import app.core.data.source.local.db.room.dao.GroupChatDao;
import app.core.data.source.local.db.room.dao.MsgDao;

public abstract class AppDataBase extends RoomDatabase {

    public abstract MsgDao msgDao();

    public abstract GroupChatDao groupChatDao();

}
