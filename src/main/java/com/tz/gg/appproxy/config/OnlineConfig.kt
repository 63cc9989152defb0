package com.tz.gg.appproxy.config

import androidx.lifecycle.MutableLiveData
import unnamed.OnlineConf

/** The online config: the current one, for the screens that follow it. */
object OnlineConfig {
    val liveConf = MutableLiveData<OnlineConf?>()
}
