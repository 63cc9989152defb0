/*
 * A ViewModel for a phrase quiz. On construction it loads the daily and total play config and a
 * phrase puzzle from the repository, and publishes each through LiveData. checkAnswer writes the
 * chosen answer into the puzzle's blank cell, records the attempt through useOnce, then asks
 * PhraseConfigGame to show a result dialog. PhraseConfigGame calls back through finish, which may
 * reload a puzzle and then pushes a count into goldLiveData. The two flags coordinate this flow:
 * one blocks overlapping answer checks, and the other tells finish whether the dialog came from
 * answering or from receiveReward.
 */
package com.mc.cpyr.module_phrase.ui

import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.mc.cpyr.lib_common.AppContext
import com.mc.cpyr.lib_common.base.BaseViewModel
import com.mc.cpyr.lib_common.dialog.GameAwardType
import com.mc.cpyr.lib_common.statistics.IdiomStatistics
import com.mc.cpyr.module_phrase.data.PhraseConfigGame
import com.mc.cpyr.module_phrase.data.PhraseRepository
import com.mc.cpyr.module_phrase.entity.AnswerEntity
import com.mc.cpyr.module_phrase.entity.PhraseConfigData
import com.mc.cpyr.module_phrase.entity.PhraseData
import com.mc.cpyr.module_phrase.entity.PhraseItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class PhraseViewModel(private val repository: PhraseRepository) : BaseViewModel(), PhraseConfigGame.PhraseConfigGameListener {

    companion object{
        const val TAG = "PhraseViewModel"
    }

    private val phraseLiveData: MutableLiveData<PhraseData> = MutableLiveData()
    private val phraseConfigLiveData: MutableLiveData<PhraseConfigData> = MutableLiveData()
    private val phraseItemLiveData: MutableLiveData<PhraseItem> = MutableLiveData()
    private val goldLiveData: MutableLiveData<Int> = MutableLiveData()
    private val goldAnimLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Set when a check starts and cleared only after the 300 ms delay and useOnce, so taps during
     * that window are ignored.
     */
    private var isCheckAnswering = false
    /**
     * True after checkAnswer and false after receiveReward; finish reads it to choose the
     * animation value and to decide whether to load a new phrase. It is volatile so reads see the
     * latest write from any thread.
     */
    @Volatile
    private var isAnswerDialog = false

    /**
     * Built on first use with this ViewModel as listener, so the dialog's finish, startGame and
     * playVideo calls come back here.
     */
    private val phraseConfigGame: PhraseConfigGame by lazy {
        PhraseConfigGame
            .PhraseConfigGameBuilder()
            .listener(this)
            .build()
    }

    fun getGoldAnimLiveData(): MutableLiveData<Int> {
        return goldAnimLiveData
    }

    fun getGoldLiveData(): MutableLiveData<Int> {
        return goldLiveData
    }

    fun getPhraseConfigLiveData(): MutableLiveData<PhraseConfigData> {
        return phraseConfigLiveData
    }

    fun getPhraseItemLiveData(): MutableLiveData<PhraseItem> {
        return phraseItemLiveData
    }

    fun getPhraseLiveData(): MutableLiveData<PhraseData> {
        return phraseLiveData
    }

    /**
     * Both loads launch separately with no ordering, so until the config arrives the count helpers
     * return 0.
     */
    init {
        loadConfig()
        loadData()
    }

    /**
     * Returns the first answer whose text equals the keyword, or null when no phrase is loaded or
     * none matches.
     */
    fun getRightAnswer(): AnswerEntity? {
        val phraseData = phraseLiveData.value
        if (phraseData == null) {
            Log.i(TAG, "getRightAnswer error: phraseData is null")
            return null
        }
        var rightAnswer: AnswerEntity? = null
        for (answerEntity in phraseData.answerList) {
            if (answerEntity.text == phraseData.keyword) {
                rightAnswer = answerEntity
                break
            }
        }
        return rightAnswer
    }

    fun loadConfig() {
        launch {
            repository.checkConfig()
            phraseConfigLiveData.value = repository.getPhraseConfigData()
        }
    }

    fun loadData() {
        launch {
            Log.i(TAG, "loadData: name:${Thread.currentThread().name}")
            // Retry until the phrase data has been loaded
            while (!loadDataSafe()) {
            }
        }
    }

    private suspend fun loadDataSafe() : Boolean {
        Log.i(TAG, "loadDataSafe: name:${Thread.currentThread().name}")
        return try {
            phraseLiveData.value = repository.getPhraseData()
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun checkAnswer(activity: FragmentActivity, answerEntity: AnswerEntity) {
        if (isCheckAnswering) return
        isCheckAnswering = true
        val phraseData = phraseLiveData.value
        if (phraseData == null) {
            showToast("比较异常:成语数据未初始化")
            isCheckAnswering = false
            return
        }
        isAnswerDialog = true
        // The correct text comes from the puzzle's blank grid cell, not from keyword; the selected
        // text is stored on that cell so observers can redraw it.
        val phraseItem = getPhraseItem(phraseData)
        phraseItem.selectText = answerEntity.text
        phraseItemLiveData.value = phraseItem
        val isRight = phraseItem.text == answerEntity.text
        launch {
            delay(300)
            useOnce(isRight)
            if (!isRight) {
                IdiomStatistics.stIdiomPopwrongNext()
            }
            isCheckAnswering = false
            // The remaining count is read after useOnce, so it already includes this attempt: with
            // dayCount 10 and useCount 3, useOnce makes useCount 4 and the dialog gets 6.
            phraseConfigGame.showDialog(activity, isRight, getDayRemainingCount())
        }
    }

    private fun showToast(string: String) {
        Toast.makeText(AppContext.app, string, Toast.LENGTH_SHORT).show()
    }

    private fun getPhraseItem(phraseData: PhraseData): PhraseItem {
        // The list is a row-major grid MAX_X cells wide, so x = 2, y = 1 gives index 1 * 4 + 2 = 6.
        return phraseData.list[phraseData.y * PhraseRepository.MAX_X + phraseData.x]
    }

    /**
     * Not clamped, so a useCount above dayCount gives a negative result.
     */
    private fun getDayRemainingCount()  : Int {
        val phraseConfigData = phraseConfigLiveData.value ?: return 0
        return phraseConfigData.dayConfig.dayCount - phraseConfigData.dayConfig.useCount
    }

    private fun getDayRightCount()  : Int {
        val phraseConfigData = phraseConfigLiveData.value ?: return 0
        return phraseConfigData.dayConfig.rightCount
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Does nothing if the config is not loaded. Otherwise it zeroes rightRewardCount and shows the
     * dialog at once, while the save runs in a coroutine.
     */
    fun receiveReward(activity: FragmentActivity) {
        val phraseConfigData = phraseConfigLiveData.value
        if (phraseConfigData != null) {
            phraseConfigData.dayConfig.rightRewardCount = 0
            launch {
                repository.saveConfig(phraseConfigData.dayConfig)
                phraseConfigLiveData.value = phraseConfigData
            }
            isAnswerDialog = false
            phraseConfigGame.showDialogByReceiveReward(activity)
        }
    }

    override fun startGame(money: Float, level: Int, gameAward: GameAwardType) {
        Log.i(TAG, "startGame: money:$money, level:$level, gameAward:$gameAward")
    }

    override fun playVideo(money: Float, gameAward: GameAwardType) {
    }

    /**
     * Mutates the shared config object in place and saves the day and total parts separately. It
     * then reassigns the same object to the LiveData so observers are notified.
     */
    suspend fun useOnce(result: Boolean) {
        val phraseConfigData = phraseConfigLiveData.value ?: return
        phraseConfigData.dayConfig.useCount++
        if (result) {
            phraseConfigData.dayConfig.rightCount++
            phraseConfigData.dayConfig.rightRewardCount++
        }
        phraseConfigData.totalConfig.totalUseCount++
        if (result) {
            phraseConfigData.totalConfig.rightCount++
        }
        repository.saveConfig(phraseConfigData.dayConfig)
        repository.saveConfig(phraseConfigData.totalConfig)
        phraseConfigLiveData.value = phraseConfigData
    }

    /**
     * When num is positive, the animation value is 1 after an answer dialog and 2 otherwise,
     * followed by a 300 ms pause. A new phrase loads only after an answer dialog.
     */
    override fun finish(num: Float) {
        Log.i(TAG, "finish: isAnswerDialog:$isAnswerDialog, num:$num")
        launch {
            if (num > 0) {
                goldAnimLiveData.value = if (isAnswerDialog) 1 else 2
                delay(300)
            }
            if (isAnswerDialog) {
                loadData()
            }
            goldLiveData.value = getDayRemainingCount()
        }
    }

    /**
     * Unlike finish(num), this runs without a coroutine or animation and publishes the day's
     * right-answer count rather than the remaining count.
     */
    override fun finish() {
        Log.i(TAG, "finish: isAnswerDialog:$isAnswerDialog")
        if (isAnswerDialog) {
            loadData()
        }
        goldLiveData.value = getDayRightCount()
    }
}
