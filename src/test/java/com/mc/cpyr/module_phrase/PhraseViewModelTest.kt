/*
 * Exercises PhraseViewModel against a real PhraseRepository, PhraseDatabase and AppSp preferences.
 * waitFor advances the main looper in 50 ms steps under a 20-second limit, and loaded() builds a
 * model and waits until both the puzzle and its config are published. The tests cover the counters
 * kept for right answers, wrong answers and rewards, and the reset of a config stored for another
 * day. They also check that clearing the model mid-load stops it, and the layout of generated
 * puzzles.
 */
package com.mc.cpyr.module_phrase

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import com.mc.cpyr.lib_common.gen.AppSp
import com.mc.cpyr.module_phrase.data.PhraseRepository
import com.mc.cpyr.module_phrase.db.PhraseDatabase
import com.mc.cpyr.module_phrase.entity.PhraseData
import com.mc.cpyr.module_phrase.entity.PhraseDayConfig
import com.mc.cpyr.module_phrase.entity.PhraseTotalConfig
import com.mc.cpyr.module_phrase.ui.PhraseViewModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import unnamed.DateUtils
import unnamed.JsonUtils

@RunWith(RobolectricTestRunner::class)
class PhraseViewModelTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * The deadline is checked before each sleep, so a condition that never holds fails with "timed
     * out" instead of hanging.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun loaded() = PhraseViewModel(PhraseRepository()).also {
        waitFor { it.getPhraseLiveData().value != null && it.getPhraseConfigLiveData().value != null }
    }

    private fun answerDialog(): AlertDialog {
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun rightAndWrongAnswersRaiseTheStoredCountsAndTheDialogLoadsANewPuzzle() {
        val model = loaded()
        val config = model.getPhraseConfigLiveData().value!!
        // The copies keep the counts from before any answer, so the expectations below add to the
        // original values.
        val day = config.dayConfig.copy()
        val total = config.totalConfig.copy()
        val first = model.getPhraseLiveData().value!!
        // A right answer opens a dialog whose positive button loads a new puzzle; the gold value
        // becomes the day's right count plus one.
        model.checkAnswer(activity, model.getRightAnswer()!!)
        answerDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { model.getPhraseLiveData().value !== first }
        assertEquals(day.rightCount + 1, model.getGoldLiveData().value)

        val second = model.getPhraseLiveData().value!!
        // Any answer text other than the keyword is wrong, and dismissing that dialog also loads a
        // new puzzle.
        model.checkAnswer(activity, second.answerList.first { it.text != second.keyword })
        answerDialog().dismiss()
        waitFor { model.getPhraseLiveData().value !== second }

        // A new model reads back the stored config with two more uses, one more right answer and
        // one more pending reward; for example, a useCount of 3 becomes 5.
        val stored = loaded().getPhraseConfigLiveData().value!!
        val right = day.rightCount + 1
        assertEquals(day.copy(useCount = day.useCount + 2, rightCount = right, rightRewardCount = day.rightRewardCount + 1), stored.dayConfig)
        assertEquals(PhraseTotalConfig(total.totalUseCount + 2, total.rightCount + 1), stored.totalConfig)
        // The AppSp step count is the puzzles left today: for example, a dayCount of 10 with 3
        // earlier uses gives 10 − 3 − 2 = 5.
        assertEquals(day.dayCount - day.useCount - 2, AppSp.instance.appStepPhraseNum)

        val third = model.getPhraseLiveData().value
        // receiveReward zeroes the stored rightRewardCount at once, and dismissing its dialog
        // loads no new puzzle, even after 500 ms.
        model.receiveReward(activity)
        assertEquals(0, JsonUtils.fromJson(AppSp.instance.phraseDayConfig, PhraseDayConfig::class.java)!!.rightRewardCount)
        answerDialog().dismiss()
        val settled = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > settled }
        assertSame(third, model.getPhraseLiveData().value)
    }

    @Test
    fun anotherDaysConfigIsReplacedAndTodaysIsKept() {
        // A config dated yesterday is replaced by a default one dated today, while the totals
        // carry over unchanged and the step count becomes 50.
        val yesterday = System.currentTimeMillis() - 24 * 3600 * 1000L
        AppSp.instance.phraseDayConfig = JsonUtils.toJson(PhraseDayConfig(yesterday, 50, 7, 5, 2))
        AppSp.instance.phraseTotalConfig = JsonUtils.toJson(PhraseTotalConfig(9, 6))
        val fresh = loaded().getPhraseConfigLiveData().value!!
        assertTrue(DateUtils.isSameDay(fresh.dayConfig.date))
        assertEquals(PhraseDayConfig(fresh.dayConfig.date), fresh.dayConfig)
        assertEquals(PhraseTotalConfig(9, 6), fresh.totalConfig)
        assertEquals(50, AppSp.instance.appStepPhraseNum)

        // A config left at its default date is kept exactly as stored.
        val today = PhraseDayConfig(useCount = 7, rightCount = 5)
        AppSp.instance.phraseDayConfig = JsonUtils.toJson(today)
        assertEquals(today, loaded().getPhraseConfigLiveData().value!!.dayConfig)
    }

    @Test(timeout = 60_000)
    fun aModelClearedWhileItsPuzzleLoadsStopsLoading() {
        // The database is opened anew under its class lock, held here, so the first query is still
        // running when the model is cleared.
        ReflectionHelpers.setStaticField(PhraseDatabase::class.java, "instance", null)
        val model = synchronized(PhraseDatabase::class.java) {
            // Putting the model in a store and clearing the store clears the model while its first
            // query is still blocked on the held lock.
            PhraseViewModel(PhraseRepository()).also { ViewModelStore().apply { put("phrase", it) }.clear() }
        }
        val settled = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > settled }
        // After the lock is released and 500 ms pass, no puzzle has been published.
        assertNull(model.getPhraseLiveData().value)
    }

    @Test
    fun gridCrossesTwoIdiomsAtTheInputCellAndTheKeywordIsOneOfFourAnswers() {
        val repository = PhraseRepository()
        repeat(20) {
            var found: PhraseData? = null
            // getPhraseData can throw, so the loop retries until a puzzle is produced.
            while (found == null) found = runCatching { runBlocking { repository.getPhraseData() } }.getOrNull()
            val data = found
            val column = data.xPhrase.phrase
            val row = data.yPhrase.phrase
            // The column phrase is spelled by xPhrase's four characters a to d.
            assertEquals(column, data.xPhrase.run { a + b + c + d })
            assertNotEquals(column, row)
            assertEquals(column[data.y].toString(), data.keyword)
            assertEquals(row[data.x].toString(), data.keyword)
            assertEquals(16, data.list.size)
            // The 16 cells form a 4×4 grid with x = i % 4 and y = i / 4, so index 9 is x 1, y 2.
            // Row data.y holds the row phrase and column data.x holds the column phrase; every
            // other cell has null text, and only the crossing cell, which both phrases share as
            // the keyword, is the input.
            data.list.forEachIndexed { i, item ->
                val x = i % 4
                val y = i / 4
                val want = if (y == data.y) row[x].toString() else if (x == data.x) column[y].toString() else null
                assertEquals(want, item.text)
                assertEquals(x == data.x && y == data.y, item.isInput)
            }
            // The four answers are distinct, and exactly one of them is the keyword.
            assertEquals(4, data.answerList.map { it.text }.distinct().size)
            assertEquals(1, data.answerList.count { it.text == data.keyword })
        }
    }
}
