package com.mc.cpyr.module_phrase.entity

/** One of a puzzle's four answers: a single character. */
data class AnswerEntity(val text: String)
