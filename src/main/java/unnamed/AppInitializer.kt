/*
 * Run this before any use of MMKV or ARouter, such as OpenSp or RouterUtils; both start with
 * AppContext's application.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.mc.cpyr.lib_common.AppContext
import com.tencent.mmkv.MMKV

/** Starts the libraries the program reads from its first line on: the key-value store and the router. */
object AppInitializer {
    fun init() {
        MMKV.initialize(AppContext.app)
        ARouter.init(AppContext.app)
    }
}
