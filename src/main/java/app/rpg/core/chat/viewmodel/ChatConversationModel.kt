/*
 * Owns the chat list's adapter and the conversation state. conversationSessionChange loads a
 * session's messages from the chat database off the main thread and replaces the list. addMessage
 * appends live messages of that session, and receiveRedPacket marks a packet opened. Scroll
 * requests and clicked packets go out as LiveData, and the tip flag as an ObservableBoolean, for
 * the fragment and its binding to observe.
 */
package app.rpg.core.chat.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.rpg.core.chat.entity.ChatListMsgEntity
import app.rpg.core.chat.view.ChatMsgAdapter
import app.rpg.core.common.base.model.ChatRedPacketStatusEnum
import app.shared.feature.rpg.game.state.RpgGame
import com.mc.cpyr.lib_common.base.BaseViewModel
import com.mc.cpyr.rgp.model.data.GroupChatEntity
import com.mc.cpyr.rgp.model.data.MsgEntity
import com.mc.cpyr.rgp.model.source.local.db.ChatDataBase
import java.util.function.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.JsonUtils

/**
 * The chat conversation: the stored sessions, the messages of the open session in the list, the new-message tip
 * (toBottom) and the events of scrolling to the bottom and of a red packet clicked.
 */
class ChatConversationModel : BaseViewModel() {
    /**
     * True while a new message waits below the visible rows, which is when the binding shows the
     * tip.
     */
    val toBottom = ObservableBoolean()
    val scrollToBottomEvent = MutableLiveData<Boolean>()
    val reqRedPackageResultMessageListBean = MutableLiveData<ChatListMsgEntity.RedPackageMsg>()
    val adapter = ChatMsgAdapter()
    private var sessionId: String? = null

    init {
        // Taps on text rows are ignored. A red packet row posts the item itself, so the fragment
        // can find its row again by identity.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            if (item is ChatListMsgEntity.RedPackageMsg) reqRedPackageResultMessageListBean.value = item
        }
    }

    /**
     * -1 when the list is empty.
     */
    fun getLastPosition(): Int = adapter.data.size - 1

    fun getSessionList(scope: CoroutineScope, consumer: Consumer<List<GroupChatEntity>>) {
        // The query runs on the IO dispatcher, and the consumer is called back in the scope's own
        // context.
        scope.launch { consumer.accept(withContext(Dispatchers.IO) { ChatDataBase.get().groupChatDao().getAll() }) }
    }

    /** Lists the session's stored messages, then hands on their count. */
    fun conversationSessionChange(scope: CoroutineScope, id: String, consumer: Consumer<Int>) {
        // Set before loading begins, so addMessage filters by the new session even while the old
        // list is still shown.
        sessionId = id
        scope.launch {
            val messages = withContext(Dispatchers.IO) { ChatDataBase.get().msgDao().getMessages(id) }
            // setList replaces every row, so the previous session's messages leave the list.
            adapter.setList(messages.map(ChatListMsgEntity::of))
            // Receives the number of messages loaded, 0 for an empty session.
            consumer.accept(messages.size)
        }
    }

    /** Adds a new message of the open session that the list doesn't hold yet; whether it was added. */
    fun addMessage(msg: MsgEntity): Boolean {
        // Duplicates are matched by mid against every row, so each call scans the whole list.
        if (msg.sessionId != sessionId || adapter.data.any { it.msg.mid == msg.mid }) return false
        // Appended at the end; scrolling to it is left to the caller, as NewMessageConsumer does.
        adapter.addData(ChatListMsgEntity.of(msg))
        return true
    }

    fun scrollToBottom() {
        // Set to true every time. The value carries nothing, since LiveData dispatches each set
        // even when it repeats.
        scrollToBottomEvent.value = true
    }

    /** The red packet at slot is received: opened in the list and the database, one more in the game's count. */
    fun receiveRedPacket(scope: CoroutineScope, slot: Int, message: ChatListMsgEntity.RedPackageMsg) {
        // The status changes on the shared object, so the list row and the detail dialog see it
        // without reloading.
        message.redPacket.status = ChatRedPacketStatusEnum.CLICK.value
        // slot must be the packet's current row for the list to redraw it.
        adapter.notifyItemChanged(slot)
        // A null count is read as 0, so the first receipt makes it 1.
        RpgGame.redPacketCount.value = (RpgGame.redPacketCount.value ?: 0) + 1
        // Serialized after the status change, so the stored JSON carries the CLICK status.
        val json = JsonUtils.toJson(message.redPacket)
        // Only the stored message text is rewritten, keyed by mid, on the IO dispatcher within the
        // given scope.
        scope.launch(Dispatchers.IO) { ChatDataBase.get().msgDao().updateMessage(message.msg.mid, json) }
    }
}
