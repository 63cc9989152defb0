/*
 * Suspending idiom lookups behind a puzzle: a random idiom, one by id, a crossing idiom that
 * shares keyword, and wrong characters; each lookup may answer null.
 */
package com.mc.cpyr.module_phrase.model

import com.mc.cpyr.module_phrase.db.entity.PhraseEntity

/** The idioms: index 0 to 3 names the character position a to d that keyword must hold or differ from. */
interface IPhrase {
    suspend fun getRandomPhrase(): PhraseEntity?

    suspend fun getPhraseById(id: Long): PhraseEntity?

    suspend fun getMatchPhrase(index: Int, keyword: String, phrase: String, level: Float): PhraseEntity?

    suspend fun getErrorAnswerList(index: Int, keyword: String, count: Int, level: Float): List<String>?
}
