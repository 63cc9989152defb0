/*
 * Foreground service that holds the IM connection from onCreate to onDestroy. Each JSON message is
 * parsed on the thread that delivers it, then stored on one background thread. A GroupChatEntity
 * is inserted first when no stored session has the message's sessionId, and the message's new row
 * id goes into mid. The message is then posted to IMWork's event bus on the main thread.
 */
package com.qq.vq.xvx

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.redpacket.chat.im.message.model.ImEvent
import com.mc.cpyr.battery.R
import com.mc.cpyr.chat.work.IMWork
import com.mc.cpyr.rgp.model.data.GroupChatEntity
import com.mc.cpyr.rgp.model.data.MsgEntity
import com.mc.cpyr.rgp.model.source.local.db.ChatDataBase
import java.util.concurrent.Executors
import standin.ImServer
import unnamed.JsonUtils

/**
 * The IM foreground service: while it runs it is connected to the IM server. Each message it receives is stored
 * under its session (the session too when it is new) and handed on to IMWork as an ImEvent.
 */
class feeSCs : Service(), ImServer.Client {
    /**
     * A single thread keeps the writes in arrival order, so two messages of a new session cannot
     * both insert that session.
     */
    private val io = Executors.newSingleThreadExecutor()

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist from API 26 on; before that the builder takes no channel id.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel("im", getString(R.string.chat_im_channel), NotificationManager.IMPORTANCE_LOW)
            )
            Notification.Builder(this, "im")
        } else {
            @Suppress("DEPRECATION") Notification.Builder(this)
        }
        startForeground(1001, builder.setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(getString(R.string.chat_im_running)).build())
        ImServer.connect(this)
    }

    override fun onMessage(json: String) {
        val msg = JsonUtils.fromJson(json, MsgEntity::class.java) ?: return
        io.execute {
            val db = ChatDataBase.get()
            if (db.groupChatDao().getAll().none { it.sessionId == msg.sessionId }) {
                db.groupChatDao().insert(GroupChatEntity(sessionId = msg.sessionId, minMsgTime = msg.msgTime, maxMsgTime = msg.msgTime))
            }
            msg.mid = db.msgDao().insert(msg)
            // LiveData's value may only be set on the main thread, hence the post.
            Handler(Looper.getMainLooper()).post { IMWork.eventBus.value = ImEvent(msg) }
        }
    }

    override fun onDestroy() {
        ImServer.disconnect(this)
        io.shutdown()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
