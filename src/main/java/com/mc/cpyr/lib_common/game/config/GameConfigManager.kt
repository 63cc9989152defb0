/*
 * Singleton that attaches a ConfigObserver to the online-config LiveData, so callers get
 * GameConfig updates tied to their lifecycle owner.
 */
package com.mc.cpyr.lib_common.game.config

import androidx.lifecycle.LifecycleOwner
import com.tz.gg.appproxy.config.OnlineConfig
import com.dn.vi.app.cm.log.VLog

class GameConfigManager private constructor() {

    fun observeGameConfig(
        lifecycleOwner: LifecycleOwner,
        block: (GameConfig) -> Unit
    ) {
        // Each call registers a new observer, so calling it twice with one owner means both blocks
        // receive every update.
        OnlineConfig.liveConf.observe(lifecycleOwner, ConfigObserver(block))
    }

    companion object {
        /**
         * The getter has no backing field, so this runs on every access.
         */
        internal val logger get() = VLog.scoped("GameConfigManager")
        val INSTANCE by lazy { GameConfigManager() }
    }
}
