package com.mc.cpyr.module_phrase.entity

import com.mc.cpyr.module_phrase.db.entity.PhraseEntity

/** A puzzle: xPhrase fills column x, yPhrase row y, crossing at the keyword; list is the grid row by row. */
data class PhraseData(
    val x: Int,
    val y: Int,
    val xPhrase: PhraseEntity,
    val yPhrase: PhraseEntity,
    val keyword: String,
    val list: List<PhraseItem>,
    val answerList: List<AnswerEntity>
)
