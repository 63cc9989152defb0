/*
 * Turns on ad caching through the shared AdCacheHelper instance and registers four cache types:
 * splash, msg, plaque and video.
 */
package com.mc.cpyr.battery.app;

import com.vellafen.apilib.ad.helper.AdCacheHelper;

import unnamed.TaskRunnable;

public final class CacheWarmupTask extends TaskRunnable {
    @Override 
    public void running() {
        AdCacheHelper adCacheHelper = AdCacheHelper.Companion.getInstance();
        // Caching is switched on before any type is registered.
        adCacheHelper.setCache(true);
        adCacheHelper.addCacheType("splash");
        adCacheHelper.addCacheType("msg");
        adCacheHelper.addCacheType("plaque");
        adCacheHelper.addCacheType("video");
    }
}
