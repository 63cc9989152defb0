/*
 * Tests RxBus: an event reaches only the @Subscribe methods taking its type, is delivered on the
 * main looper's thread, stops arriving after unRegister, and an exception thrown by a subscriber
 * is logged under the RxBus tag. post starts chainProcess in a GlobalScope coroutine and keeps
 * idling the main looper until the coroutine ends, then idles once more. Subscribers record what
 * they got, and TextSubscriber also records the delivering thread.
 */
package com.mc.cpyr.wxsdk.utils

import android.os.Looper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.Subscribe

@RunWith(RobolectricTestRunner::class)
class RxBusTest {
    class TextEvent(val text: String)
    class CountEvent(val count: Int)

    class TextSubscriber {
        val got = mutableListOf<String>()
        /**
         * Records the delivering thread so the test can check it is the main looper's thread.
         */
        val threads = mutableListOf<Thread>()

        @Subscribe
        fun onText(event: TextEvent) {
            got += event.text
            threads += Thread.currentThread()
        }
    }

    class CountSubscriber {
        val got = mutableListOf<Int>()

        @Subscribe
        fun onCount(event: CountEvent) {
            got += event.count
        }
    }

    class FailingSubscriber {
        @Subscribe
        fun onText(event: TextEvent): Unit = throw IllegalStateException(event.text)
    }

    /** Posted from a worker, as chainProcess waits for the subscribers on the main thread. */
    private fun post(event: Any) {
        val posted = GlobalScope.launch { RxBus.instance.chainProcess(event) }
        // Robolectric runs the test on the main looper's thread, so waiting without idling would
        // leave the deliveries queued and the coroutine would never finish.
        while (posted.isActive) shadowOf(Looper.getMainLooper()).idle()
        // A last idle runs anything posted just as the coroutine ended.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachEventReachesOnlyItsOwnMethodOnTheMainThreadUntilUnregistered() {
        val text = TextSubscriber()
        val count = CountSubscriber()
        RxBus.instance.register(text)
        RxBus.instance.register(count)

        post(TextEvent("hello"))
        post(CountEvent(3))

        assertEquals(listOf("hello"), text.got)
        assertEquals(listOf(3), count.got)
        assertEquals(listOf(Looper.getMainLooper().thread), text.threads)

        RxBus.instance.unRegister(text)
        RxBus.instance.unRegister(count)
        post(TextEvent("late"))
        post(CountEvent(4))
        // Unchanged lists show the late events reached no unregistered subscriber.
        assertEquals(listOf("hello"), text.got)
        assertEquals(listOf(3), count.got)
    }

    @Test
    fun aThrowingSubscriberIsLoggedAndTheAppGoesOn() {
        val failing = FailingSubscriber()
        RxBus.instance.register(failing)
        post(TextEvent("boom"))
        // Unregistering keeps the throwing subscriber out of later posts on the shared RxBus
        // instance.
        RxBus.instance.unRegister(failing)
        // The logged message starts with InvocationTargetException because the subscriber's
        // exception reaches RxBus wrapped by the reflective call.
        assertTrue(ShadowLog.getLogsForTag("RxBus").any { it.msg.startsWith("InvocationTargetException") })
    }
}
