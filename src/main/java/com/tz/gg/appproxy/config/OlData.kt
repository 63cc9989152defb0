package com.tz.gg.appproxy.config

import com.tz.gg.appproxy.config.bean.OlLockCtrl
import unnamed.OnlineConf

/**
 * The online config as the server gives it: usable when available; params hold the update data (version,
 * downUrl, tips, flag, title, clickType, notifyType); localCache marks one read back from the device.
 */
class OlData(
    var available: Boolean = false,
    var localCache: Boolean = false,
    var params: Map<String, String>? = null,
    var lockCtl: OlLockCtrl? = null
) : OnlineConf()
