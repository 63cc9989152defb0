/*
 * Application class that supplies its startup behavior through AppDelegate, which is returned from
 * createAppDelegate. The delegate runs AppInitializer once the base context is attached. It hands
 * out new director and core-delegate objects on each request and builds DDParams with two
 * wallpaper preview drawables. In onCreate it registers activity callbacks and runs the cache
 * warmup task. After the base onCreate, the application starts NotifyService.
 */
package com.mc.cpyr.battery.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dn.vi.app.base.app.BaseApplication;
import com.mc.cpyr.battery.service.NotifyService;
import com.vellafen.platformlib.del.AppPlatformCoreDelegate;
import com.tz.gg.kits.app.DefaultAppDelegate;

import unnamed.AppCommonFuncDirector;
import unnamed.AppCommonFuncDirectorImpl;
import unnamed.AppCoreDelegate;
import unnamed.AppInitializer;
import unnamed.BaseAppDelegate;
import unnamed.DDParams;
import unnamed.SimpleActivityLifecycleCallbacks;
import unnamed.WallpaperPreviews;

public final class App extends BaseApplication {
    private void startNotifyService() {
        // Any exception from starting the service is only printed, so a failure here does not stop
        // application startup.
        try {
            NotifyService.Companion.startService(this, new Intent(this, NotifyService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class AppDelegate extends DefaultAppDelegate {
        /**
         * A single task instance is created per delegate and run from onCreate.
         */
        public final Runnable warmupTask = new CacheWarmupTask();

        public final class LifecycleCallbacks extends SimpleActivityLifecycleCallbacks {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                // Only forwards to the superclass. It is a hook for per-activity work.
                super.onActivityCreated(activity, bundle);
            }
        }

        public AppDelegate(@NonNull Application app) {
            super(app);
        }

        @Override
        public void attachBaseContext(@Nullable Context context) {
            super.attachBaseContext(context);
            // Runs only after super.attachBaseContext, so the base context is already in place
            // when initialization starts.
            AppInitializer.INSTANCE.init();
        }

        @Override
        @NonNull
        public AppCommonFuncDirector getAppCommonFuncDirector() {
            // A new object is returned on every call. Nothing is cached.
            return new AppCommonFuncDirectorImpl();
        }

        @Override
        @NonNull
        public AppCoreDelegate getAppCoreDelegate() {
            return new AppPlatformCoreDelegate();
        }

        @Override
        @NonNull
        public DDParams getDDParams() {
            return new DDParams(false,
                    new WallpaperPreviews(com.mc.cpyr.battery.R.drawable.wallpaper_preview,
                            com.mc.cpyr.battery.R.drawable.wallpaper_preview2),
                    DDParamsCallback.INSTANCE);
        }

        @Override
        public void onCreate() {
            super.onCreate();
            getApp().registerActivityLifecycleCallbacks(new LifecycleCallbacks());
            // Called directly on the thread that runs onCreate, after the lifecycle callbacks are
            // registered.
            this.warmupTask.run();
        }

        @Override
        @NonNull
        public String getLogPrefix() {
            return "RM";
        }
    }

    @Override
    @NonNull
    public BaseAppDelegate createAppDelegate() {
        return new AppDelegate(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the service is started once the base startup has finished.
        startNotifyService();
    }
}
