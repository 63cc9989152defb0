/*
 * Reads this app's version name from the PackageManager through the global app context.
 */
package com.common.core.lib.info;

import android.content.Context;
import android.content.pm.PackageManager;

import com.mc.cpyr.lib_common.AppContext;

/** This app's own package data. */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getVersionName() {
        Context app = AppContext.getApp();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup throws NameNotFoundException, an empty string is returned
            // instead.
            return "";
        }
    }
}
