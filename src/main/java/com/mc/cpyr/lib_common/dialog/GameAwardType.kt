package com.mc.cpyr.lib_common.dialog

/** The kind of award a game dialog hands on to startGame/playVideo; the idiom game names none yet. */
enum class GameAwardType
