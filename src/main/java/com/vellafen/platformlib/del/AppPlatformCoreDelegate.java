package com.vellafen.platformlib.del;

import android.app.Application;

import unnamed.AppCoreDelegate;

public class AppPlatformCoreDelegate implements AppCoreDelegate {
    @Override
    public void onCreate(Application app) {
    }
}
