/*
 * Creates the delegate in attachBaseContext, the earliest callback, and then forwards
 * attachBaseContext and onCreate to it in that order.
 */
package com.dn.vi.app.base.app;

import android.app.Application;
import android.content.Context;

import unnamed.BaseAppDelegate;

/** An Application that hands its start to the delegate it makes. */
public abstract class BaseApplication extends Application {
    private BaseAppDelegate delegate;

    public abstract BaseAppDelegate createAppDelegate();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Made here because attachBaseContext runs before onCreate, which needs the delegate to
        // exist already.
        delegate = createAppDelegate();
        delegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        delegate.onCreate();
    }
}
