package com.mc.cpyr.module_phrase.entity

/** One cell of the 4x4 grid: its character (null when empty), whether it is the input cell, and the chosen answer. */
data class PhraseItem(val text: String?, val isInput: Boolean = false, var selectText: String? = null)
