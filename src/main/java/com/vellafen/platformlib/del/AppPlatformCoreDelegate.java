/*
 * Starts the ad platform from two JSON assets: the ad SDK's config goes to CoreManager, and the
 * API ads' config is kept for getXyxConfig. AppCore is pointed at this delegate first. AdImpl is
 * installed in AdApi and the activity callbacks are registered before the ad config load, which
 * runs last.
 */
package com.vellafen.platformlib.del;

import android.app.Application;
import android.content.Context;

import com.brilavan.core.kinetic.api.CoreManager;
import com.brilavan.core.kinetic.config.ADConfig;
import com.vellafen.apiimpllib.ApiActivityLifecycleCallbacks;
import com.vellafen.apiimpllib.ad.AdImpl;
import com.vellafen.apiimpllib.ad.manager.config.AdConfigManager;
import com.vellafen.apilib.ad.AdApi;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import unnamed.AppCore;
import unnamed.AppCoreDelegate;
import unnamed.JsonUtils;
import unnamed.XyxConfig;

/** The ad platform's start: the ad SDK's positions, the API ads, the program's IAd, then the ad config. */
public class AppPlatformCoreDelegate implements AppCoreDelegate {
    private XyxConfig xyxConfig;

    @Override
    public void onCreate(Application app) {
        AppCore.setCore(this);
        CoreManager.getInstance().setAdConfig(JsonUtils.fromJson(readAsset(app, "ad_config.json"), ADConfig.class));
        xyxConfig = JsonUtils.fromJson(readAsset(app, "xyx_config.json"), XyxConfig.class);
        AdApi.getInstance().setAd(new AdImpl());
        app.registerActivityLifecycleCallbacks(ApiActivityLifecycleCallbacks.getInstance());
        AdConfigManager.Companion.getInstance().loadAdConfig();
    }

    @Override
    public XyxConfig getXyxConfig() {
        return xyxConfig;
    }

    private static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \\A delimiter matches only at the input's start, so next() returns the whole
            // file. An empty asset or a failed open gives null, which is passed to JsonUtils as it
            // is.
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
