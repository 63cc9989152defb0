/*
 * Wraps android.util.Log at four levels, either under the fixed tag VLog or under a tag chosen for
 * each Logger. Each message goes through String.valueOf, so a null message is logged as the text
 * "null" instead of throwing.
 */
package com.dn.vi.app.cm.log;

import android.util.Log;

/** The program's logger: static calls under one tag, or a {@link Logger} scoped to a tag of its own. */
public final class VLog {
    public static final String TAG = "VLog";

    private VLog() {
    }

    /**
     * Makes a new Logger on every call; a Logger holds only its tag.
     */
    public static Logger scoped(String tag) {
        return new Logger(tag);
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static final class Logger {
        private final String tag;

        /**
         * Package-private, so a Logger can only be made through VLog.scoped.
         */
        Logger(String tag) {
            this.tag = tag;
        }

        public void d(String msg) {
            Log.d(tag, String.valueOf(msg));
        }

        public void i(String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public void w(String msg) {
            Log.w(tag, String.valueOf(msg));
        }

        public void e(String msg) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
