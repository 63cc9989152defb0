package com.mc.cpyr.guide

import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.redpacket.chat.main.ViewIds
import app.shared.feature.guide.listener.ClickHandler
import app.shared.feature.guide.listener.OnDismissListener
import app.shared.feature.guide.listener.TargetChecker
import app.shared.feature.guide.model.GuideConfiguration
import app.shared.feature.guide.view.HighlightView
import com.mc.cpyr.chat.guide.ChartComponent
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuideTest {
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val content = controller.get().findViewById<ViewGroup>(android.R.id.content)!!
    private var dismissed = 0
    private val checked = mutableListOf<Boolean>()

    /** Shows a guide whose highlight is (10, 10)-(100, 100); the checker and click handler answer [hit]. */
    private fun show(config: GuideConfiguration, hit: Boolean = false): HighlightView {
        Guide(config, controller.get()).apply {
            dismissListener = OnDismissListener { dismissed++ }
            targetChecker = TargetChecker { checked += it; hit }
            clickHandler = ClickHandler { hit }
        }.show(controller.get())
        shadowOf(Looper.getMainLooper()).idle()
        return (content.getChildAt(content.childCount - 1) as HighlightView).also { it.rect.set(10f, 10f, 100f, 100f) }
    }

    private fun tap(view: HighlightView, x: Float, y: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun key(action: Int, code: Int) = content.dispatchKeyEvent(KeyEvent(action, code))

    @Test
    fun shownGuideHandlersAndTheChatComponent() {
        var view = show(GuideConfiguration(cancelable = false), hit = true)
        assertFalse(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        tap(view, 50f, 50f)
        assertEquals(listOf(true), checked)
        assertNull(view.parent)
        assertEquals(1, dismissed)

        view = show(GuideConfiguration(cancelable = false), hit = true)
        assertTrue(view.performClick())
        assertNull(view.parent)
        assertEquals(2, dismissed)

        view = show(GuideConfiguration(android.R.anim.fade_out, cancelable = true))
        assertTrue(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals(content, view.parent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(view.parent)
        assertEquals(3, dismissed)

        var clicks = 0
        val component = ChartComponent(controller.get()) { clicks++ }
        val image = component.createView(controller.get().layoutInflater).findViewById<ImageView>(ViewIds.guideIv)!!
        image.performClick()
        assertEquals(1, clicks)
        assertEquals(Animation.INFINITE, image.animation.repeatCount)

        view = show(GuideConfiguration(android.R.anim.fade_out))
        controller.pause().stop()
        assertNull(view.parent)
        assertEquals(3, dismissed)
        controller.destroy()
        assertNull(image.animation)
    }

    @Test
    fun tapsOnTheHighlightEdgeMissAndCancelableTapsDismissOtherKeysPass() {
        val view = show(GuideConfiguration(cancelable = false))
        for ((x, y) in listOf(10f to 50f, 100f to 50f, 50f to 10f, 50f to 100f, 11f to 99f)) tap(view, x, y)
        assertEquals(listOf(false, false, false, false, true), checked)
        assertEquals(content, view.parent)

        val cancelable = show(GuideConfiguration())
        assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP))
        assertEquals(content, cancelable.parent)
        tap(cancelable, 5f, 5f)
        assertNull(cancelable.parent)
        assertEquals(1, dismissed)
    }
}
