/*
 * When run, copies the online config's parameters into a new map and hands it, with this activity,
 * to the UpdateManager singleton's checkUpdate.
 */
package com.common.core.lib.update;

import android.app.Activity;

import com.brilavan.core.common.update.UpdateManager;
import com.tz.gg.appproxy.config.OlData;
import com.tz.gg.appproxy.config.OnlineConfig;

import java.util.HashMap;

/** The update check that the mine screen runs: the online config's params (version, downUrl, tips, flag, ...) go to the update manager. */
public final class CheckUpdateTask implements Runnable {
    private final Activity activity;

    public CheckUpdateTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OlData conf = OnlineConfig.INSTANCE.getOlData();
        HashMap<String, String> params = new HashMap<>();
        // A missing config or parameter map leaves the map empty instead of failing.
        if (conf != null && conf.getParams() != null) {
            params.putAll(conf.getParams());
        }
        UpdateManager.getInstance().checkUpdate(params, activity, true);
    }
}
