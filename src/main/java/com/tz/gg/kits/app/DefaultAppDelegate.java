/*
 * Subclasses supply the core delegate, the common-function director, the DD parameters and a log
 * prefix, and this base wires the first two into the application's lifecycle.
 */
package com.tz.gg.kits.app;

import android.app.Application;
import android.content.Context;

import com.mc.cpyr.lib_common.AppContext;

import unnamed.AppCommonFuncDirector;
import unnamed.AppCoreDelegate;
import unnamed.BaseAppDelegate;
import unnamed.DDParams;

/** The delegate the apps start from: it publishes the application, then starts the core and the common functions. */
public abstract class DefaultAppDelegate extends BaseAppDelegate {
    protected DefaultAppDelegate(Application app) {
        super(app);
    }

    public abstract AppCommonFuncDirector getAppCommonFuncDirector();

    public abstract AppCoreDelegate getAppCoreDelegate();

    public abstract DDParams getDDParams();

    public abstract String getLogPrefix();

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Set in attachBaseContext, the earliest hook, so code running during onCreate can already
        // reach AppContext.app.
        AppContext.app = getApp();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The core delegate starts first and the common functions after it; swapping them changes
        // what is ready when each starts.
        getAppCoreDelegate().onCreate(getApp());
        getAppCommonFuncDirector().onCreate(getApp());
    }
}
