/*
 * Serves phrase lookups by handing each request to a PhraseDao and running the query on the IO
 * dispatcher, so callers can suspend from the main thread. Match and wrong-answer queries pick one
 * of four DAO variants from the index argument.
 */
package com.mc.cpyr.module_phrase.model.impl

import android.util.Log
import com.mc.cpyr.module_phrase.db.PhraseDatabase
import com.mc.cpyr.module_phrase.db.dao.PhraseDao
import com.mc.cpyr.module_phrase.db.entity.PhraseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.mc.cpyr.module_phrase.model.IPhrase

class PhraseImpl: IPhrase {
    companion object {
        const val TAG: String = "PhraseImpl"
    }

    /**
     * The DAO is fetched from the PhraseDatabase singleton on first use, so creating PhraseImpl
     * does not touch the database. Kotlin's default lazy is synchronized, so concurrent first
     * queries share one instance.
     */
    private val phraseDaoLazy: Lazy<PhraseDao> = lazy {
        PhraseDatabase.getInstance().phraseDao()
    }

    private val phraseDao by phraseDaoLazy

    override suspend fun getRandomPhrase(): PhraseEntity? {
        return withContext(Dispatchers.IO) {
            phraseDao.getRandomPhrase()
        }
    }

    override suspend fun getPhraseById(id: Long): PhraseEntity? {
        return withContext(Dispatchers.IO) {
            phraseDao.getPhrase(id)
        }
    }

    override suspend fun getMatchPhrase(
        index: Int,
        keyword: String,
        phrase: String,
        level: Float
    ): PhraseEntity? {
        Log.i(TAG, "getMatchPhrase: index:$index, keyword:$keyword, phrase:$phrase")
        return withContext(Dispatchers.IO) {
            // Index 1, 2 and 3 map to variants B, C and D. Any other value, such as 0, -1 or 7,
            // falls through to variant A.
            when(index) {
                1-> phraseDao.getMatchPhraseB(keyword, phrase)
                2-> phraseDao.getMatchPhraseC(keyword, phrase)
                3-> phraseDao.getMatchPhraseD(keyword, phrase)
                else-> phraseDao.getMatchPhraseA(keyword, phrase)
            }
        }
    }

    override suspend fun getErrorAnswerList(
        index: Int,
        keyword: String,
        count: Int,
        level: Float
    ): List<String>? {
        Log.i(TAG, "getMatchPhrase: index:$index, keyword:$keyword, count:$count")
        return withContext(Dispatchers.IO) {
            // This uses the same index-to-variant mapping as getMatchPhrase. The count is passed
            // to the DAO unchanged.
            when(index) {
                1-> phraseDao.getErrorAnswerListB(keyword, count)
                2-> phraseDao.getErrorAnswerListC(keyword, count)
                3-> phraseDao.getErrorAnswerListD(keyword, count)
                else-> phraseDao.getErrorAnswerListA(keyword, count)
            }
        }
    }
}
