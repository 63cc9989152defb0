package com.mc.cpyr.lib_common.game.config

/** Which games the home screen offers. */
data class GameConfig(
    val hasPhrase: Boolean,
    val hasLottery: Boolean,
    val hasScratch: Boolean,
    val hasPhone: Boolean
)
