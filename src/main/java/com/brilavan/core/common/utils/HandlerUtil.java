/*
 * Posts runnables to the main looper, now or after a delay, from any thread.
 */
package com.brilavan.core.common.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class HandlerUtil {
    /**
     * Built once on the main looper, so work posted from worker threads runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HandlerUtil() {
    }

    public static void post(Runnable work) {
        MAIN.post(work);
    }

    public static void postDelayed(Runnable work, long delayMillis) {
        MAIN.postDelayed(work, delayMillis);
    }
}
