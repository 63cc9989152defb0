/*
 * Holds one Room database per Application. get() rebuilds it whenever AppContext.app differs from
 * the application it was built for, and is synchronized so that concurrent callers share one
 * instance.
 */
package com.mc.cpyr.rgp.model.source.local.db

import android.app.Application
import androidx.room.Room
import com.mc.cpyr.lib_common.AppContext

/** The chat's database (file rpg_chat.db), built by Room for the running application. */
object ChatDataBase {
    private var app: Application? = null
    private lateinit var db: AppDataBase

    @JvmStatic
    @Synchronized
    fun get(): AppDataBase {
        if (app !== AppContext.app) {
            app = AppContext.app
            db = Room.databaseBuilder(AppContext.app, AppDataBase::class.java, "rpg_chat.db").build()
        }
        return db
    }
}
