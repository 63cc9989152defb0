/*
 * Ties the lifecycle of the feeSCs service to a lifecycle owner that registers this observer.
 * connect starts the service on ON_START, and stop ends it on ON_DESTROY. Both go through the
 * application context from AppContext.
 */
package com.mc.cpyr.chat.work;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.qq.vq.xvx.feeSCs;

import com.mc.cpyr.lib_common.utils.ScreenHelpers;

import com.mc.cpyr.lib_common.AppContext;
import unnamed.Logs;
import app.redpacket.chat.im.message.model.ImEvent;

/**
 * Im 服务：ON_START 时启动，ON_DESTROY 时停止
 */
public final class IMWork implements LifecycleObserver {
    /**
     * Static, so every holder of IMWork shares one MutableLiveData of ImEvent; nothing in this
     * class posts to it.
     */
    public static final MutableLiveData<ImEvent> eventBus = new MutableLiveData<>();

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void connect() {
        if (ScreenHelpers.isLoggable(1)) {
            Logs.logger(IMWork.class, Logs.tag("rpGroup:model:")).log("Im--->ON_START");
        }
        Context appContext = AppContext.getApp();
        // From API 26, apps in the background cannot start ordinary services, so
        // startForegroundService is used; the service must then call startForeground promptly or
        // the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appContext.startForegroundService(new Intent(appContext, feeSCs.class));
        } else {
            appContext.startService(new Intent(appContext, feeSCs.class));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void stop() {
        if (ScreenHelpers.isLoggable(1)) {
            Logs.logger(IMWork.class, Logs.tag("rpGroup:model:")).log("Im--->ON_STOP");
        }
        Context appContext = AppContext.getApp();
        // stopService simply returns false when the service is not running, so calling stop
        // without a prior start is harmless.
        appContext.stopService(new Intent(appContext, feeSCs.class));
    }
}
