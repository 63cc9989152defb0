/*
 * Tests the battery home screen that MainActivity shows. launch builds the launcher, marks its
 * window visible and runs pending main-thread work. waitFor alternates short real sleeps with
 * advancing the main looper until a condition holds, for results that come later or off the main
 * thread. The tests cover battery broadcasts, the toolbar, the calendar reminder, the online
 * config's switches and the money controls. They read results from views, started intents,
 * inserted rows and logs.
 */
package com.mc.cpyr.battery.view

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.LottieAnimationView
import com.mc.cpyr.battery.MainActivity
import com.mc.cpyr.battery.R
import com.mc.cpyr.battery.service.NotifyService
import com.mc.cpyr.lib_common.utils.Source
import com.mc.cpyr.lib_common.widgets.suspense.SuspenseMoneyView
import com.mc.cpyr.module_cornucopia.view.dialog.CornucopiaRuleDialog
import com.tz.gg.appproxy.config.OnlineConfig
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import unnamed.AboutActivity
import unnamed.OnlineConf
import unnamed.SourceManager

@RunWith(RobolectricTestRunner::class)
class BatteryHomeFragmentTest {
    /**
     * Read on every access, so it is always the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetConfig() {
        // liveConf is shared state; clearing it keeps one test's config from reaching another
        // test's launch.
        OnlineConfig.liveConf.value = null
    }

    /** The launcher, showing the home screen as the app does, its window shown (animations run only then). */
    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // dispatchAppVisibility is not public API, so it is called by name on the decor view's
        // parent, the window's view root.
        ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView.parent, "dispatchAppVisibility",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        // Runs the fragment transactions and other work the launch posted, so the home fragment is
        // in place for the check below.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(android.R.id.content) is BatteryHomeFragment)
        return activity
    }

    private fun waitFor(condition: () -> Boolean) {
        // At most 300 rounds, about 1.5 s of real sleep and 6 s of looper time, before the last
        // check fails with its message.
        repeat(300) {
            if (condition()) return
            // The real sleep gives other threads time to post their results; idleFor then runs
            // whatever falls due within 20 ms.
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue("condition never met", condition())
    }

    /**
     * Each call consumes one recorded start and reads its fragment:path extra.
     */
    private fun nextRoute() = shadowOf(app).nextStartedActivity.getStringExtra("fragment:path")

    @Test
    fun batteryBroadcastShowsLevelAndSwapsAnimations() {
        val activity = launch()
        val charge = activity.requireViewById<LottieAnimationView>(R.id.lottieChargeAnim)
        val noCharge = activity.requireViewById<LottieAnimationView>(R.id.lottieNoChargeAnim)
        // Records animation starts in order, so the test sees which one played and in what
        // sequence.
        val started = mutableListOf<String>()
        charge.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) { started += "charge" }
        })
        noCharge.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) { started += "noCharge" }
        })
        // Level 57 of scale 100, with the given charging status.
        fun battery(status: Int) = app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, status))

        battery(BatteryManager.BATTERY_STATUS_CHARGING)
        // The animation starts later, so the checks wait for the first start.
        waitFor { started.isNotEmpty() }
        assertEquals(listOf("charge"), started)
        // Level 57 of scale 100 reads as 57%, and only the charge animation is visible.
        assertEquals("57%", activity.requireViewById<TextView>(R.id.batteryPercent).text.toString())
        assertEquals(View.VISIBLE, charge.visibility)
        assertEquals(View.GONE, noCharge.visibility)

        battery(BatteryManager.BATTERY_STATUS_DISCHARGING)
        // Discharging starts the other animation without restarting the charge one, then swaps
        // their visibility.
        waitFor { started.size > 1 }
        assertEquals(listOf("charge", "noCharge"), started)
        assertEquals(View.GONE, charge.visibility)
        assertEquals(View.VISIBLE, noCharge.visibility)
    }

    @Test
    fun toolbarOpensAboutPageAndRuleDialog() {
        val activity = launch()
        activity.requireViewById<View>(R.id.batteryToolbarSettingTv).performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        activity.requireViewById<View>(R.id.batteryToolbarRuleTv).performClick()
        // The dialog is added by a fragment transaction, which runs only when the main looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CornucopiaRuleDialog") is CornucopiaRuleDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // With liveConf cleared and no service listed as running, no WallSucDialog is added here.
        assertNull(activity.supportFragmentManager.findFragmentByTag("WallSucDialog"))
    }

    @Test
    fun calendarEventIsAddedOnlyWithPermission() {
        // Values of every insert into the events table that the shadow resolver recorded, in
        // order.
        fun events() = shadowOf(app.contentResolver).insertStatements
            .filter { it.uri == Events.CONTENT_URI }.map { it.contentValues }
        // One calendar row with id 1, which the event is expected to use.
        val calendars = RoboCursor().apply { setColumnNames(listOf(Calendars._ID)); setResults(arrayOf(arrayOf<Any>(1L))) }
        shadowOf(app.contentResolver).setCursor(Calendars.CONTENT_URI, calendars)
        shadowOf(app).denyPermissions(READ_CALENDAR, WRITE_CALENDAR)
        launch()
        // With both calendar permissions denied, a launch inserts no event.
        assertTrue(events().isEmpty())

        shadowOf(app).grantPermissions(READ_CALENDAR, WRITE_CALENDAR)
        // In a zone where it is now afternoon, the reminder is still for 9:30 in the morning, tomorrow.
        val afternoon = TimeZone.getAvailableIDs().map(TimeZone::getTimeZone)
            .first { Calendar.getInstance(it).get(Calendar.HOUR_OF_DAY) in 12..22 }
        // The zone picked above, whose current local hour is 12 to 22 wherever the test runs,
        // becomes the process-wide default for the launch. finally restores the default even if
        // launch throws, and setDefault(null) returns to the system zone.
        TimeZone.setDefault(afternoon)
        try {
            launch()
        } finally {
            TimeZone.setDefault(null)
        }
        // single also shows that the denied launch wrote nothing and the granted launch wrote
        // exactly once.
        val event = events().single()
        assertEquals("充电多多", event.getAsString(Events.TITLE))
        val start = Calendar.getInstance(afternoon).apply { timeInMillis = event.getAsLong(Events.DTSTART) }
        val tomorrow = Calendar.getInstance(afternoon).apply { add(Calendar.DATE, 1) }
        // Only day of year is compared; tomorrow's Calendar rolls into the next year along with
        // the event, so 31 December still matches.
        assertEquals(listOf(tomorrow.get(Calendar.DAY_OF_YEAR), 9, 30), listOf(start.get(Calendar.DAY_OF_YEAR),
            start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE)))
        // The fragment's start and end constants must equal the values actually inserted.
        assertEquals(BatteryHomeFragment.CALENDAR_START_TIME, event.getAsLong(Events.DTSTART))
        assertEquals(BatteryHomeFragment.CALENDAR_END_TIME, event.getAsLong(Events.DTEND))
        assertEquals(1L, event.getAsLong(Events.CALENDAR_ID))
    }

    @Test
    fun onlineGameConfigTogglesEntriesAndTasks() {
        // NotifyService is reported as running, so a scan of running services finds one of the
        // app's own.
        val service = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, NotifyService::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(service))
        // isPhraseOpen and isLotteryCardOpen are on; isLotteryOpen and isPhoneOpen are off.
        OnlineConfig.liveConf.value = OnlineConf(OnlineConf.PublicCtl(isPhraseOpen = true, isLotteryCardOpen = true))
        val activity = launch()
        val phone = activity.requireViewById<View>(R.id.batteryAdLyt)
        val lottery = activity.requireViewById<View>(R.id.batteryActivityLotteryGroup)
        // The task list is the first child of the task layout, and each of its children is a
        // TextView.
        val tasks = activity.requireViewById<ViewGroup>(R.id.cornucopiaMainTaskLyt).getChildAt(0) as ViewGroup
        fun taskNames() = (0 until tasks.childCount).map { (tasks.getChildAt(it) as TextView).text.toString() }
        // The closed switches hide the phone entry and the lottery group.
        assertEquals(View.GONE, phone.visibility)
        assertEquals(View.GONE, lottery.visibility)
        // Two tasks appear for the two open switches.
        assertEquals(listOf("成语闯关", "刮刮卡"), taskNames())
        // With the service running and a config given, WallSucDialog is added.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("WallSucDialog"))

        // setValue on the main thread reaches the resumed screen at once, so no idle is needed.
        OnlineConfig.liveConf.value = OnlineConf(OnlineConf.PublicCtl(true, true, true, true))
        assertEquals(View.VISIBLE, phone.visibility)
        assertEquals(View.VISIBLE, lottery.visibility)
        // Turning on the remaining switches shows both entries and appends a third task after the
        // first two.
        assertEquals(listOf("成语闯关", "刮刮卡", "幸运转盘"), taskNames())

        // paused and resumed twice, the screen still takes each config once
        fun deliveries(): Int {
            // Counts the lines the controller logs for a single config, starting from a cleared
            // log.
            ShadowLog.clear()
            OnlineConfig.liveConf.value = OnlineConf(OnlineConf.PublicCtl(isPhraseOpen = true))
            return ShadowLog.getLogsForTag("CornucopiaViewController").size
        }
        val before = deliveries()
        val home = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!
        repeat(2) {
            for (state in listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED)) {
                // Capping the max lifecycle at STARTED pauses the fragment and capping it at
                // RESUMED resumes it; commitNow applies each step at once.
                activity.supportFragmentManager.beginTransaction().setMaxLifecycle(home, state).commitNow()
            }
        }
        // An observer added on each resume would raise this count; an equal count shows none was
        // added.
        assertEquals(before, deliveries())
    }

    @Test
    fun mainViewMoneyClicksAndEntries() {
        val activity = launch()
        // The floating money views are children of the main view layout's first child.
        val main = activity.requireViewById<ViewGroup>(R.id.cornucopiaMainViewLyt).getChildAt(0) as ViewGroup
        val money = activity.requireViewById<TextView>(R.id.batteryCashAcount)
        val button = activity.requireViewById<View>(R.id.batteryMakeMoneyBtn)
        assertEquals("66.01", money.text.toString())

        activity.requireViewById<View>(R.id.batteryWithdrawalIb).performClick()
        // The withdrawal button routes to the wallet fragment.
        assertEquals("/rpg/fragment/wallet", nextRoute())

        button.performClick()
        // The button stays disabled while the reward is paid out; waitFor advances time until it
        // is enabled again.
        assertFalse(button.isEnabled)
        waitFor { button.isEnabled }
        // One press adds 0.34: 66.01 becomes 66.35.
        assertEquals("66.35", money.text.toString())

        val floating = (0 until main.childCount).map { main.getChildAt(it) }.filterIsInstance<SuspenseMoneyView>()
        // Two floating views, the second showing a count of ×3.
        assertEquals(listOf("领现金", "×3"), floating.map { it.text.toString() })
        floating[1].performClick()
        assertFalse(button.isEnabled)
        waitFor { button.isEnabled }
        // Its click is credited to Source.SUSPENSE, lowers the count from ×3 to ×2 and adds
        // another 0.34, reaching 66.69.
        assertEquals(Source.SUSPENSE, SourceManager.source)
        assertEquals("×2", floating[1].text.toString())
        assertEquals("66.69", money.text.toString())

        activity.requireViewById<View>(R.id.cornucopiaActivityLotteryIv).performClick()
        // The lottery icon sets Source.ICON and opens the same lottery route that
        // LotteryManager.switchLottery uses.
        assertEquals(Source.ICON, SourceManager.source)
        assertEquals("/rpg/fragment/lottery", nextRoute())

        activity.requireViewById<View>(R.id.batteryAdLyt).performClick()
        // The phone entry logs lottery_phone_click under the Analytics tag and starts the H5 draw
        // activity.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "lottery_phone_click" })
        assertEquals("com.tz.dln.h5play.draw.H5DrawActivity", shadowOf(app).nextStartedActivity.component?.className)
    }
}
