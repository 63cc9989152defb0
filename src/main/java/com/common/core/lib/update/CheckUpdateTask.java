package com.common.core.lib.update;

import android.app.Activity;

import com.brilavan.core.common.update.UpdateManager;

import java.util.HashMap;

/** The update check that the mine screen runs: the update data the program holds goes to the update manager. */
public final class CheckUpdateTask implements Runnable {
    /** The update data (version, downUrl, tips, flag, title, clickType, notifyType), as the online config's params give it. */
    public static final HashMap<String, String> params = new HashMap<>();

    private final Activity activity;

    public CheckUpdateTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UpdateManager.getInstance().checkUpdate(params, activity, true);
    }
}
