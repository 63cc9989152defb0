package com.mc.cpyr.wxsdk.utils

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Subscribe

@RunWith(RobolectricTestRunner::class)
class RxBusTest {
    class TextEvent(val text: String)
    class CountEvent(val count: Int)

    class TextSubscriber {
        val got = mutableListOf<String>()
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

    private fun post(event: Any) {
        runBlocking { RxBus.instance.chainProcess(event) }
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
        assertEquals(listOf("hello"), text.got)
        assertEquals(listOf(3), count.got)
    }
}
