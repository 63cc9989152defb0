/*
 * Holds the chat screen's callbacks as small classes that reach ChatConversationFragment through
 * its static helpers. Opening a red packet runs an ad. AdResultConsumer then finds the packet's
 * row and shows the detail dialog, and RedPacketDetailListener marks the packet received and
 * closes that dialog. Scrolling may hide the new-message tip, and each incoming ImEvent is added
 * to the model and then either followed or flagged.
 */
package app.rpg.core.chat.view

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.redpacket.chat.im.message.model.ImEvent
import app.rpg.core.chat.entity.ChatListMsgEntity
import com.mc.cpyr.chat.ui.ChatConversationFragment
import java.util.function.Consumer

/** After the red packet is opened: the ad that comes before its detail. */
class OpenRedPacketListener(
    private val fragment: ChatConversationFragment,
    private val message: ChatListMsgEntity.RedPackageMsg
) : () -> Unit {
    override fun invoke() = ChatConversationFragment.showAdOfType(fragment, message)
}

/** The ad's result (watched to its end or not) opens the red packet's detail at its row. */
class AdResultConsumer(
    private val fragment: ChatConversationFragment,
    private val message: ChatListMsgEntity.RedPackageMsg
) : Consumer<Boolean> {
    override fun accept(isOk: Boolean) {
        // RedPackageMsg doesn't override equals, so indexOf matches this very object in the
        // adapter's current data; a packet no longer listed gives -1.
        val slot = ChatConversationFragment.getViewModel(fragment).adapter.data.indexOf(message)
        // The detail is shown whatever isOk is; the flag is forwarded for the fragment to act on.
        ChatConversationFragment.showRedPacketDetail(fragment, slot, isOk, message)
    }
}

/** The detail's button: the red packet is received and the detail closes. */
class RedPacketDetailListener(
    private val dialog: OpenRedPacketDetailDialogFragment,
    private val fragment: ChatConversationFragment,
    private val slot: Int,
    private val message: ChatListMsgEntity.RedPackageMsg
) : () -> Unit {
    override fun invoke() {
        // Ties the receive's database write to the fragment's lifecycleScope.
        ChatConversationFragment.getViewModel(fragment).receiveRedPacket(fragment.lifecycleScope, slot, message)
        // dismissAllowingStateLoss lets the dialog close even after the fragment's state has been
        // saved, where dismiss would throw.
        dialog.dismissAllowingStateLoss()
    }
}

/** Hides the new-message tip once the list is scrolled to its bottom. */
class EventOnScrollListener(private val fragment: ChatConversationFragment) : RecyclerView.OnScrollListener() {
    /**
     * Runs on every scroll step in either direction; the fragment's check decides whether the tip
     * goes.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) =
        ChatConversationFragment.hideNewMessageTipIfAtBottom(fragment)
}

/** A new message of the open session joins the list: followed when the list was at its bottom, else the tip shows. */
class NewMessageConsumer(private val fragment: ChatConversationFragment) : Consumer<ImEvent> {
    override fun accept(event: ImEvent) {
        // Read before the message is added, so it reflects whether the user was at the bottom of
        // the old list, not whether the new row is visible.
        val atBottom = ChatConversationFragment.isLastItemVisible(fragment)
        val model = ChatConversationFragment.getViewModel(fragment)
        // A message of another session, or one whose mid is already listed, stops here with no
        // scroll and no tip.
        if (!model.addMessage(event.message)) return
        // For example, a user reading the last row when a message arrives is scrolled down to it.
        // A user reading older rows gets toBottom set, which RpgFragmentChatConversationBinding
        // turns into a visible tip.
        if (atBottom) model.scrollToBottom() else model.toBottom.set(true)
    }
}
