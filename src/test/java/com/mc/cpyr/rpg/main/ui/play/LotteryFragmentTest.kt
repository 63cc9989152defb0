/*
 * Tests the wheel lottery screen and the award page it opens. login makes a GameServer guest
 * current in UserData, drawNext seeds GameServer.random so the next draw lands on a chosen slot,
 * open starts a container activity on a fragment path, and lastEvent reads the newest message
 * under the Analytics log tag. The first test spins once straight to the award page and once
 * through an ad, then rebuilds the fragment's view and checks that no lifecycle observers were
 * left behind. The second checks the award page with no draw, after a draw, and its three buttons.
 */
package com.mc.cpyr.rpg.main.ui.play

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleRegistry
import app.game.rpg.ui.main.databinding.RpgFragmentLotteryBinding
import app.game.rpg.ui.main.databinding.RpgFragmentPlayAwardBinding
import app.game.rpg.ui.main.databinding.RpgLayoutLotteryBinding
import app.list.RpgToolbarLayoutBinding
import app.rpg.core.common.base.helper.AdHelper
import com.mc.cpyr.account.data.user.UserData
import com.mc.cpyr.account.data.user.UserInfo
import com.mc.cpyr.battery.MainActivity
import com.mc.cpyr.rpg.main.ui.RpgContainerActivity
import com.vellafen.apiimpllib.ad.awaitAdConfig
import com.vellafen.openlib.ui.OpenContainerActivity
import java.util.Random
import java.util.concurrent.TimeUnit
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.GameServer
import unnamed.JsonUtils

@RunWith(RobolectricTestRunner::class)
class LotteryFragmentTest {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The !! fails the test at once if the server's JSON does not parse into a user.
     */
    private fun login(device: String) = JsonUtils.fromJson(GameServer.guestLogin(device), UserInfo::class.java)!!.also { UserData.currentUser = it }

    /** The game server's next draw picks this slot. */
    private fun drawNext(slot: Int) {
        // Seeds 0, 1, 2 and so on are tried until a fresh Random with that seed gives nextInt(30)
        // + 1 equal to slot, mirroring a draw over 30 cells; a slot outside 1 to 30 is never
        // matched, so the search never ends.
        GameServer.random = Random(generateSequence(0L) { it + 1 }.first { Random(it).nextInt(30) + 1 == slot })
    }

    private fun open(container: Class<out MainActivity>, path: String): Fragment {
        val activity = Robolectric.buildActivity(container, Intent(app, container).putExtra("fragment:path", path)).setup().get()
        // Idling runs the fragment's posted setup before it is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(android.R.id.content)!!
    }

    private fun nextStarted() = shadowOf(app).nextStartedActivity

    /**
     * last() throws if nothing has been logged under the tag yet.
     */
    private fun lastEvent() = ShadowLog.getLogsForTag("Analytics").last().msg

    private fun waitUntil(condition: () -> Boolean) {
        // About five seconds of 20 ms rounds, after which the test fails instead of going on.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    @Test
    fun spinResultsOpenTheAwardPageDirectlyOrAfterAnAd() {
        // The ad config must be loaded before the screen decides how to show results.
        awaitAdConfig()
        login("lottery-test")
        val fragment = open(RpgContainerActivity::class.java, "/rpg/fragment/lottery") as LotteryFragment
        val binding = fragment.binding as RpgFragmentLotteryBinding
        // The toolbar and the wheel are inflated into containers, so their bindings are fetched
        // from their root views.
        val bar = DataBindingUtil.getBinding<RpgToolbarLayoutBinding>(binding.toolbar.getChildAt(0))!!
        val wheel = DataBindingUtil.getBinding<RpgLayoutLotteryBinding>((binding.container.getChildAt(0) as ViewGroup).getChildAt(0))!!
        assertEquals("转盘", bar.titleIv.text.toString())
        assertEquals(30, wheel.lotteryGrid.childCount)
        // Cell index 24 is slot 25, the 1000-coin prize used for the ad spin below.
        assertEquals("1000", (wheel.lotteryGrid.getChildAt(24) as TextView).text.toString())
        assertEquals("剩余次数：10", wheel.remainTv.text.toString())
        bar.redPacketLayout.performClick()
        assertEquals("self_lik_enter_click_home {type_id=转盘_提现}", lastEvent())
        assertEquals("/rpg/fragment/wallet", nextStarted().getStringExtra("fragment:path"))

        // Slot 7 opens the award page directly and uses one of the ten spins.
        drawNext(7)
        wheel.spinBtn.performClick()
        // Three seconds of clock time let the spin finish before its result is handled.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals("lik_zp_re_num {result=7}", lastEvent())
        val award = nextStarted()
        assertEquals(OpenContainerActivity::class.java.name, award.component!!.className)
        assertEquals("/rpg/fragment/play/award", award.getStringExtra("fragment:path"))
        assertEquals("剩余次数：9", wheel.remainTv.text.toString())

        // Slot 25 goes through an ad first; after the 200 coins of slot 7 and its 1000 coins the
        // balance becomes 1200.
        drawNext(25)
        // The expected ad name follows AdHelper.currentAdType's ordinal: 0 video, 1 plaque, 2
        // splash.
        val adName = listOf("zphb_video", "zphb_plaque", "zphb_splash")[AdHelper.currentAdType().ordinal]
        wheel.spinBtn.performClick()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals("lik_zp_ad_show {adName=$adName}", lastEvent())
        assertNull(nextStarted())
        // single() fails unless exactly one AdDialog is attached as a child fragment.
        val ad = fragment.childFragmentManager.fragments.filterIsInstance<AdHelper.AdDialog>().single().requireView() as ViewGroup
        // The ad's content loads asynchronously, so the test waits until the dialog view has a
        // child before clicking inside it.
        waitUntil { ad.childCount > 0 }
        ((ad.getChildAt(0) as ViewGroup).getChildAt(1) as TextView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("/rpg/fragment/play/award", nextStarted().getStringExtra("fragment:path"))
        assertEquals(1200, GameServer.coins(UserData.currentUser!!.userId))

        // the view made again: the observers of the old wheel and toolbar went with the old view
        val lifecycles = listOf(fragment.requireActivity().lifecycle, fragment.lifecycle).map { it as LifecycleRegistry }
        // Counts are taken before the detach and attach; equal counts afterwards mean the new
        // view's observers replaced the old ones rather than adding to them.
        val observers = lifecycles.map { it.observerCount }
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
        assertEquals(observers, lifecycles.map { it.observerCount })
    }

    @Test
    fun awardPageShowsTheLastAwardWithAnAdAndItsButtons() {
        awaitAdConfig()
        val user = login("award-test")
        open(OpenContainerActivity::class.java, "/rpg/fragment/play/award")
        // Before any draw the award page only shows a toast.
        assertEquals("还没有抽奖", ShadowToast.getTextOfLatestToast())

        drawNext(7)
        // The draw is made on the server directly, and the page opened next reads it.
        GameServer.lotteryDraw(user.userId)
        var fragment = open(OpenContainerActivity::class.java, "/rpg/fragment/play/award") as PlayAwardFragment
        val page = fragment.binding as RpgFragmentPlayAwardBinding
        assertEquals("200", page.awardNumTv.text.toString())
        // 200 coins read as about 0.02, the same 10000 coins per unit the wallet screen uses.
        assertEquals("当前余额200金币 ≈0.02元", page.awardDesc.text.toString())
        // The ad must have loaded into adLayout before the buttons are tried.
        waitUntil { page.adLayout.childCount > 0 }
        page.withdrawBtn.performClick()
        assertEquals("/rpg/fragment/wallet", nextStarted().getStringExtra("fragment:path"))
        page.backBtn.performClick()
        assertEquals("lik_zp_result_back_click {from=回到游戏}", lastEvent())
        assertTrue(fragment.requireActivity().isFinishing)

        // A fresh page is needed because the back button finished the previous activity.
        fragment = open(OpenContainerActivity::class.java, "/rpg/fragment/play/award") as PlayAwardFragment
        (fragment.binding as RpgFragmentPlayAwardBinding).closeBtn.performClick()
        assertTrue(fragment.requireActivity().isFinishing)
    }
}
