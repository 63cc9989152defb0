/*
 * Drives the chat conversation screen inside RpgContainerActivity under Robolectric. Each test
 * seeds the chat database, opens the screen by its route path, and then polls the main looper
 * until the view model's adapter holds the expected messages. The first test follows an IM push
 * into the list. It then takes a red-packet message through its open dialog, an ad dialog and the
 * detail dialog, and ends with the count shown on the toolbar. The other tests cover the routed
 * open dialog's dismissal paths, the empty-database toast, opening a named session, scrolling and
 * the new-message tip, and an ad config with no positions. The helpers read state through the
 * fragment's view model, binding and child fragment manager, so open must run before any of them.
 */
package com.mc.cpyr.chat.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.RpgDialogOpenRedPacketDetailBinding
import app.list.RpgToolbarLayoutBinding
import app.redpacket.chat.im.message.model.ImEvent
import app.rpg.core.chat.R
import app.rpg.core.chat.entity.ChatListMsgEntity
import app.rpg.core.chat.view.OpenRedPacketDetailDialogFragment
import app.rpg.core.chat.viewmodel.ChatConversationModel
import app.rpg.core.common.base.helper.AdHelper
import app.shared.feature.rpg.game.state.RpgGame
import com.mc.cpyr.chat.view.RpgToolbar
import com.mc.cpyr.chat.work.IMWork
import com.mc.cpyr.rgp.model.data.GroupChatEntity
import com.mc.cpyr.rgp.model.data.MsgEntity
import com.mc.cpyr.rgp.model.source.local.db.ChatDataBase
import com.mc.cpyr.rpg.main.ui.RpgContainerActivity
import com.qq.vq.xvx.feeSCs
import com.vellafen.apiimpllib.ad.awaitAdConfig
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import standin.ImServer
import unnamed.JsonUtils

@RunWith(RobolectricTestRunner::class)
class ChatConversationFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<RpgContainerActivity>
    private lateinit var fragment: Fragment

    /**
     * A red packet is stored as the JSON of a RedPacket titled with text and worth "0.88", so
     * texts() reads the title back rather than the raw JSON.
     */
    private fun msg(session: String, text: String, time: Long, redPacket: Boolean = false) = MsgEntity(
        name = "群友", sessionId = session, msgTime = time, type = if (redPacket) "redPacket" else "text",
        message = if (redPacket) JsonUtils.toJson(ChatListMsgEntity.RedPacket(text, "0.88")) else text
    )

    /**
     * Inserts the session row first and then each message in order; when no session id is passed,
     * the list screen shows only the first stored session.
     */
    private fun store(session: String, vararg messages: MsgEntity) {
        ChatDataBase.get().groupChatDao().insert(GroupChatEntity(sessionId = session))
        messages.forEach { ChatDataBase.get().msgDao().insert(it) }
    }

    /**
     * Runs the full setup lifecycle; the path extra picks the screen, and the fragment lookup
     * throws if nothing was placed in the content view.
     */
    private fun open(path: String, sessionId: String? = null) {
        val intent = Intent(app, RpgContainerActivity::class.java).putExtra("fragment:path", path)
        if (sessionId != null) intent.putExtra("param_sessionId", sessionId)
        controller = Robolectric.buildActivity(RpgContainerActivity::class.java, intent).setup()
        fragment = controller.get().supportFragmentManager.findFragmentById(android.R.id.content)!!
    }

    /**
     * Makes up to 250 rounds of idling the main looper and sleeping 20 ms, giving background work
     * about 5 seconds before the test fails with "timed out".
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    private val chat get() = fragment as ChatConversationFragment
    private val model get() = chat.getViewModel<ChatConversationModel>()
    private val list get() = chat.getBinding().rvChatMsgList
    /**
     * Red-packet items yield their packet title and other items their raw text, so both kinds
     * compare as plain strings.
     */
    private fun texts() = model.adapter.data.map { (it as? ChatListMsgEntity.RedPackageMsg)?.redPacket?.title ?: it.msg.message }
    private inline fun <reified T : Fragment> child() = chat.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
    /**
     * Pulls from a Robolectric queue until it returns null and maps each intent to its component
     * class name; calling it also empties that queue.
     */
    private fun services(next: () -> Intent?) = generateSequence(next).map { it.component!!.className }.toList()
    /**
     * Keeps the first space-separated word of each "Analytics" log line, which these tests compare
     * as the event name.
     */
    private fun events() = ShadowLog.getLogsForTag("Analytics").map { it.msg.substringBefore(' ') }

    @Test
    fun firstSessionIsListedTakesImMessagesAndItsRedPacketOpensThroughAnAd() {
        // Loads the default ad config before anything else, so the red packet's ad dialog can show
        // later in this test.
        awaitAdConfig()
        store("g1", msg("g1", "大家好", 1), msg("g1", "恭喜发财", 2, redPacket = true))
        store("g2", msg("g2", "别的群", 3))
        open("/chat/fragment/chat/list")
        // Only g1's two messages are listed, although g2 is stored as well.
        waitUntil { model.adapter.data.size == 2 }
        assertEquals(listOf("大家好", "恭喜发财"), texts())
        assertTrue(feeSCs::class.java.name in services { shadowOf(app).nextStartedService })

        // The service is created before the send, and the assertion expects send to report exactly
        // one delivery.
        val service = Robolectric.buildService(feeSCs::class.java).create()
        assertEquals(1, ImServer.send(JsonUtils.toJson(msg("g1", "新消息", 4))))
        waitUntil { model.adapter.data.size == 3 }
        assertEquals("新消息", texts()[2])
        // The pushed message is both shown and stored, which gives g1 three rows.
        assertEquals(3, ChatDataBase.get().msgDao().getMessages("g1").size)

        // Position 1 holds the red packet, which was stored with time 2.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = child<OpenRedPacketDialogFragment>()!!
        assertEquals("恭喜发财", dialog.binding.redPacketTitle.text.toString())
        dialog.binding.openBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(child<OpenRedPacketDialogFragment>())
        // The click, pop-up show and pop-up click events must be logged in exactly this order.
        assertEquals(listOf("Z_chat_hb_click", "Z_chat_hb_pop_show", "Z_chat_hb_pop_click"), events().filter { it.startsWith("Z_chat") })

        // The ad dialog fills its view asynchronously; the TextView at index 1 of its first child
        // is clicked, and that click leads to the detail dialog.
        val ad = child<AdHelper.AdDialog>()!!.requireView() as ViewGroup
        waitUntil { ad.childCount > 0 }
        ((ad.getChildAt(0) as ViewGroup).getChildAt(1) as TextView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The count is read before the reward is received, so the check after receiving expects
        // exactly one more.
        val count = RpgGame.redPacketCount.value!!
        val detail = child<OpenRedPacketDetailDialogFragment>()!!
        val detailBinding = DataBindingUtil.getBinding<RpgDialogOpenRedPacketDetailBinding>(detail.requireView())!!
        // The 0.88 amount from msg() is displayed with the currency suffix.
        assertEquals("0.88元", detailBinding.amount.text.toString())
        detailBinding.receiveBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(count + 1, RpgGame.redPacketCount.value)
        // After the reward is received, the stored message JSON carries status 1, and clicking the
        // same item again opens no dialog.
        waitUntil { ChatDataBase.get().msgDao().getMessages("g1")[1].message.contains("\"status\":1") }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(child<OpenRedPacketDialogFragment>())

        // A new toolbar bound with the activity for both arguments shows the raised count, and
        // clicking it starts the wallet route.
        val toolbar = RpgToolbar(controller.get(), null)
        toolbar.bindRedPacket(controller.get(), controller.get())
        val bar = DataBindingUtil.getBinding<RpgToolbarLayoutBinding>(toolbar.getChildAt(0))!!
        assertEquals("${count + 1}", bar.redPacketNum.text.toString())
        bar.redPacketLayout.performClick()
        assertEquals("/rpg/fragment/wallet", shadowOf(app).nextStartedActivity.getStringExtra("fragment:path"))

        // Destroying the activity stops exactly the one service it started.
        controller.destroy()
        assertEquals(listOf(feeSCs::class.java.name), services { shadowOf(app).nextStoppedService })
        service.destroy()
    }

    @Test
    fun routedOpenDialogDismissesOnTrueCloseAndOnOpenWithItsCallback() {
        // On the award route, the open dialog itself is the content fragment.
        open("/chat/fragment/chat/award")
        var dialog = fragment as OpenRedPacketDialogFragment
        // A false close event leaves the dialog shown; the close button, by contrast, dismisses
        // it.
        dialog.viewModel.closeEvent.value = false
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isAdded)
        dialog.binding.closeBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)

        open("/chat/fragment/chat/award")
        dialog = fragment as OpenRedPacketDialogFragment
        var called = 0
        // Counts the dismissal callbacks; opening must fire it once and log the pop-up click as
        // the last event.
        dialog.dismissCallback = { called++ }
        dialog.binding.openBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
        assertEquals(1, called)
        assertEquals("Z_chat_hb_pop_click", events().last())
    }

    @Test
    fun sessionFallbackRouteSessionAndScrollPosition() {
        // With an empty database, the screen toasts and leaves the list empty.
        open("/chat/fragment/chat/list")
        waitUntil { ShadowToast.shownToastCount() == 1 }
        assertEquals("没有查询到会话列表", ShadowToast.getTextOfLatestToast())
        assertTrue(model.adapter.data.isEmpty())

        store("g1", msg("g1", "一群", 1))
        store("g2", *Array(30) { msg("g2", "消息$it", it.toLong()) })
        // Discards services started by the previous open, so the next check sees only this launch.
        services { shadowOf(app).nextStartedService }
        // Passing sessionId g2 selects the second stored session instead of the first.
        open("/chat/fragment/chat/list", "g2")
        waitUntil { model.adapter.data.size == 30 }
        assertTrue(feeSCs::class.java.name in services { shadowOf(app).nextStartedService })
        assertEquals("消息0", texts()[0])
        // The list settles on the last of the 30 items (index 29); at that point toBottom is false
        // and the tip stays hidden.
        waitUntil { (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == 29 }
        assertFalse(model.toBottom.get())
        assertEquals(View.GONE, chat.getBinding().newMessageTip.visibility)

        // With the list scrolled to the top, the g2 event adds a 31st item and shows the tip while
        // the g1 event adds nothing; both are checked straight after assignment, without idling.
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        IMWork.eventBus.value = ImEvent(msg("g1", "别的群", 40).apply { mid = 90 })
        IMWork.eventBus.value = ImEvent(msg("g2", "新的", 41).apply { mid = 91 })
        assertEquals(31, model.adapter.data.size)
        assertEquals(View.VISIBLE, chat.getBinding().newMessageTip.visibility)

        // An ad config with an empty position list makes showAdOfType fail: it toasts and opens no
        // detail dialog.
        awaitAdConfig("{positionList: []}")
        ChatConversationFragment.showAdOfType(chat, ChatListMsgEntity.of(msg("g2", "红包", 42, true)) as ChatListMsgEntity.RedPackageMsg)
        waitUntil { ShadowToast.shownToastCount() == 2 }
        assertEquals("广告没有看完，红包领取失败", ShadowToast.getTextOfLatestToast())
        assertNull(child<OpenRedPacketDetailDialogFragment>())
    }
}
