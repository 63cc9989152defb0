/*
 * Turns online-config updates into GameConfig values: each update's public-control flags are
 * copied into a new GameConfig and handed to the callback.
 */
package com.mc.cpyr.lib_common.game.config

import androidx.lifecycle.Observer
import unnamed.OnlineConf

/**
 * 观察在线配置，转换为 GameConfig 后回调
 */
class ConfigObserver(private val block: (GameConfig) -> Unit) : Observer<OnlineConf?> {

    override fun onChanged(conf: OnlineConf?) {
        // A null config or a null publicCtl ends the call early, so the callback is skipped rather
        // than given defaults.
        val publicControl = conf?.publicCtl ?: return
        GameConfigManager.logger.i("update game config...")
        // The flags are passed by position, so their order must match GameConfig's constructor
        // parameters.
        val newGameConfig = GameConfig(
            publicControl.isPhraseOpen,
            publicControl.isLotteryOpen,
            publicControl.isLotteryCardOpen,
            publicControl.isPhoneOpen
        )
        GameConfigManager.logger.i("newGameConfig ->$newGameConfig")
        block(newGameConfig)
    }
}
