/*
 * Builds a 4x4 crossword-style phrase puzzle and reads and saves puzzle configuration. It picks a
 * random phrase for column x and takes its y-th field as the keyword. It then fetches a second
 * phrase that crosses it in row y, lays both into a 16-cell grid, and mixes the keyword in among
 * wrong answers. Day and total configs pass straight through to IPhraseConfig, and phrase lookups
 * go through IPhrase. A null lookup result is turned into a NullPointerException.
 */
package com.mc.cpyr.module_phrase.data

import android.util.Log
import com.mc.cpyr.module_phrase.entity.AnswerEntity
import com.mc.cpyr.module_phrase.entity.PhraseDayConfig
import com.mc.cpyr.module_phrase.entity.PhraseConfigData
import com.mc.cpyr.module_phrase.entity.PhraseData
import com.mc.cpyr.module_phrase.entity.PhraseItem
import com.mc.cpyr.module_phrase.entity.PhraseTotalConfig
import com.mc.cpyr.module_phrase.db.entity.PhraseEntity
import com.mc.cpyr.module_phrase.model.IPhrase
import com.mc.cpyr.module_phrase.model.IPhraseConfig
import com.mc.cpyr.module_phrase.model.impl.PhraseConfigImpl
import com.mc.cpyr.module_phrase.model.impl.PhraseImpl

class PhraseRepository {
    private val iPhrase: IPhrase = PhraseImpl()
    private val iPhraseConfig: IPhraseConfig = PhraseConfigImpl()

    suspend fun checkConfig() {
        iPhraseConfig.checkConfig()
    }

    private suspend fun getXPhrase(): PhraseEntity {
        return iPhrase.getRandomPhrase() ?: throw NullPointerException("getRandomPhrase is null")
    }

    private suspend fun getYPhrase(x: Int, key: String, repeat: String, similar: Float): PhraseEntity {
        return iPhrase.getMatchPhrase(x, key, repeat, similar) ?: throw NullPointerException("getMatchPhrase is null")
    }

    /**
     * Positions outside 0..3 fall back to field a, though getPhraseData only ever passes 0..3.
     */
    private fun getKeyword(phrase: PhraseEntity, position: Int): String {
        return when (position) {
            0 -> phrase.a
            1 -> phrase.b
            2 -> phrase.c
            3 -> phrase.d
            else -> phrase.a
        }
    }

    private suspend fun getAnswerList(x: Int, key: String, similar: Float): List<AnswerEntity> {
        // Requests three wrong answers for the keyword at the same column and similarity.
        val list = iPhrase.getErrorAnswerList(x, key, 3, similar)?: throw NullPointerException("getErrorAnswerList is null")
        val result = mutableListOf<AnswerEntity>()
        list.forEach {
            result.add(AnswerEntity(text = it))
        }
        // The range is inclusive of list.size, so the correct answer can also land last; with
        // three wrong answers it goes at index 0 to 3 of four choices.
        result.add((0..list.size).random(), AnswerEntity(text = key))
        return result
    }

    suspend fun getDayConfig(): PhraseDayConfig {
        return iPhraseConfig.getDayConfig()
    }

    suspend fun getTotalConfig(): PhraseTotalConfig {
        return iPhraseConfig.getTotalDayConfig()
    }

    suspend fun saveConfig(config: PhraseDayConfig) {
        iPhraseConfig.saveConfig(config)
    }

    suspend fun saveConfig(config: PhraseTotalConfig) {
        iPhraseConfig.saveConfig(config)
    }

    suspend fun getPhraseConfigData():PhraseConfigData{
        val dayConfig = getDayConfig()
        val totalConfig = getTotalConfig()
        return  PhraseConfigData(dayConfig,totalConfig)
    }

    suspend fun getPhraseData():PhraseData{
        // x picks the column and y the row, each 0..3.
        val x  = (0 until MAX_X).random()
        val y = (0 until MAX_Y).random()
        // The similarity level is fixed at 1f and reused for both the crossing-phrase lookup and
        // the wrong-answer lookup.
        val level = 1f
        Log.i(TAG, "getPhraseData: x:$x, y:$y, level:$level")

        val xPhrase = getXPhrase()
        val keyword = getKeyword(xPhrase,y)
        val yPhrase = getYPhrase(x, keyword, xPhrase.phrase, level)

        val phraseList = getPhraseItemList(x,y, xPhrase, yPhrase)
        val answerList = getAnswerList(x,keyword,level)
        Log.i(TAG, "getPhraseData: yPhrase:$yPhrase")
        Log.i(TAG, "getPhraseData: keyword:$keyword")
        Log.i(TAG, "getPhraseData: yPhrase:$yPhrase")

        return PhraseData(x, y, xPhrase, yPhrase, keyword,phraseList, answerList )
    }

    private fun getPhraseItemList(
        x: Int,
        y: Int,
        xPhrase: PhraseEntity, yPhrase: PhraseEntity
    ):List<PhraseItem>{
        val list = mutableListOf<PhraseItem>()
        // Cells are added row by row, so a cell's index is itemY * MAX_X + itemX; for x=1, y=2 the
        // input cell is index 9.
        for (itemY in 0 until MAX_Y){
            for (itemX in 0 until MAX_X){
                // The crossing cell shows xPhrase's field at y, which equals the keyword the
                // player must pick.
                if (itemY == y && itemX == x){
                    list.add(PhraseItem(getKeyword(xPhrase, itemY), isInput = true) )
                }
                else if (itemY == y){
                    list.add(PhraseItem(getKeyword(yPhrase, itemX)))
                }else if (itemX == x){
                    list.add(PhraseItem(getKeyword(xPhrase, itemY)))
                }else{
                    // Cells outside row y and column x stay empty.
                    list.add(PhraseItem(null))
                }
            }
        }
        return list
    }

    companion object{
        const val TAG = "PhraseRepository"
        /**
         * getKeyword maps only four positions, so larger sizes would repeat field a.
         */
        const val MAX_X = 4
        const val MAX_Y = 4
    }
}
