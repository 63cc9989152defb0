/*
 * Shows a Guide over a bare FragmentActivity and checks how its HighlightView handles taps,
 * clicks, keys and lifecycle events. show() counts dismissals and records every target check, and
 * it expects the new HighlightView to be the content view's last child once the looper idles. The
 * tests check the following: hits dismiss, while taps on the edge do not; cancelable guides
 * dismiss on outside taps and on back; and an exit animation delays removal. Stopping the activity
 * removes the guide without counting a dismissal, and destroying it clears the chat guide's
 * animation.
 */
package com.mc.cpyr.guide

import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_BACK
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.mc.cpyr.battery.R
import app.shared.feature.guide.listener.*
import app.shared.feature.guide.model.GuideConfiguration
import app.shared.feature.guide.view.HighlightView
import com.mc.cpyr.chat.guide.ChatComponent
import java.util.concurrent.TimeUnit
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GuideTest {
    /**
     * Field initialisers run once per test instance, so each test gets a fresh activity, zeroed
     * counters and an empty check list.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val activity = controller.get()
    private val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
    private var dismissed = 0
    private val checked = mutableListOf<Boolean>()

    /** Highlight (10, 10)-(100, 100); checker and click handler answer [hit]. */
    private fun show(config: GuideConfiguration, hit: Boolean = false): HighlightView {
        Guide(config, activity).apply {
            dismissListener = OnDismissListener { dismissed++ }
            targetChecker = TargetChecker { checked += it; hit }
            clickHandler = ClickHandler { hit }
        }.show(activity)
        ShadowLooper.idleMainLooper()
        return (content.getChildAt(content.childCount - 1) as HighlightView).also { it.rect.set(10f, 10f, 100f, 100f) }
    }

    /**
     * Sends a down and an up at the same point, which the view handles as one tap.
     */
    private fun tap(view: HighlightView, x: Float, y: Float) =
        intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }

    /**
     * Defaults to ACTION_UP; a back key sent as ACTION_DOWN is not consumed, as the second test
     * shows.
     */
    private fun key(code: Int, action: Int = KeyEvent.ACTION_UP) = content.dispatchKeyEvent(KeyEvent(action, code))

    @Test
    fun shownGuideHandlersAndTheChatComponent() {
        var view = show(GuideConfiguration(cancelable = false), hit = true)
        // A non-cancelable guide does not consume back.
        assertFalse(key(KEYCODE_BACK))
        tap(view, 50f, 50f)
        assertEquals(listOf(true), checked)
        assertEquals(1, dismissed)

        view = show(GuideConfiguration(cancelable = false), hit = true)
        assertTrue(view.performClick())
        assertEquals(2, dismissed)

        // With an exit animation, back dismisses the guide, but the view stays attached until 2
        // seconds of looper time let fade_out finish.
        view = show(GuideConfiguration(android.R.anim.fade_out))
        assertTrue(key(KEYCODE_BACK))
        assertEquals(content, view.parent)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertNull(view.parent)
        assertEquals(3, dismissed)

        var clicks = 0
        // The chat guide image passes its click to the lambda and runs an animation that repeats
        // forever until the activity is destroyed.
        val image = ChatComponent(activity) { clicks++ }.createView(activity.layoutInflater).findViewById<ImageView>(R.id.guideIv)!!
        image.performClick()
        assertEquals(1, clicks)
        assertEquals(Animation.INFINITE, image.animation.repeatCount)

        view = show(GuideConfiguration(android.R.anim.fade_out))
        // Stopping the activity removes the guide but leaves the dismiss count at 3.
        controller.pause().stop()
        assertNull(view.parent)
        assertEquals(3, dismissed)
        controller.destroy()
        assertNull(image.animation)
    }

    @Test
    fun tapsOnTheHighlightEdgeMissAndCancelableTapsDismissOtherKeysPass() {
        val view = show(GuideConfiguration(cancelable = false))
        // Points lying exactly on the edges at 10 or 100 reach the checker as false; only (11,
        // 99), strictly inside, is a hit, and because the handler answers false nothing dismisses.
        for ((x, y) in listOf(10f to 50f, 100f to 50f, 50f to 10f, 50f to 100f, 11f to 99f)) tap(view, x, y)
        assertEquals(listOf(false, false, false, false, true), checked)
        assertEquals(content, view.parent)

        val cancelable = show(GuideConfiguration())
        assertFalse(key(KEYCODE_BACK, KeyEvent.ACTION_DOWN))
        assertFalse(key(KeyEvent.KEYCODE_VOLUME_UP))
        assertEquals(content, cancelable.parent)
        // The point (5, 5) lies outside the rect, and a tap there dismisses a cancelable guide.
        tap(cancelable, 5f, 5f)
        assertNull(cancelable.parent)
        assertEquals(1, dismissed)
    }
}
