/*
 * Starting point for update checks. It parses the update data into an UpdateInfo. Only when both
 * flag and download URL are non-empty does it store the info and post an UpdateRunnable, which
 * gets this manager, to run one second later.
 */
package com.brilavan.core.common.update;

import android.app.Activity;
import android.text.TextUtils;

import com.brilavan.core.common.download.ApkDownloader;
import com.brilavan.core.common.pattern.SingletonParent;
import com.brilavan.core.common.utils.HandlerUtil;

import java.util.HashMap;

public class UpdateManager extends SingletonParent {

    public UpdateInfo info;
    public ApkDownloader downloader;

    public static UpdateManager getInstance() {
        return (UpdateManager) getInstance(UpdateManager.class);
    }

    public UpdateManager() {

    }

    public void checkUpdate(HashMap<String, String> data, Activity activity, boolean force) {

        UpdateInfo info = new UpdateInfo(data);
        // A null data map leaves flag and URL null, which counts as empty, so nothing is
        // scheduled.
        if (!TextUtils.isEmpty(info.getFlag()) && !TextUtils.isEmpty(info.getDownUrl())) {
            this.scheduleUpdate(activity, info, force);
        }
    }

    private void scheduleUpdate(final Activity activity, final UpdateInfo info, boolean force) {
        this.info = info;

        // The force flag is not used here; it is only passed on to the runnable.
        HandlerUtil.postDelayed(new UpdateRunnable(this, force, activity, info), 1000);
    }


}
