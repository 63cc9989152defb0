/*
 * Keeps a singleton registry of download tasks and picks the app's cache directory to hold their
 * files. getInstance gets the shared instance through SingletonParent. download builds a
 * single-connection task for a URL in that directory and records it in the tasks map under the
 * task id.
 */
package com.brilavan.core.common.download;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brilavan.core.common.pattern.SingletonParent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.DownloadTask;

@Deprecated
public class Downloader extends SingletonParent {

    public enum EndCause {
        COMPLETED,
        ERROR,
        CANCELED,
        FILE_BUSY,
        SAME_TASK_BUSY,
        PRE_ALLOCATE_FAILED,
    }

    public Map tasks;

    /**
     * Uses the external cache directory when there is one and falls back to the internal cache
     * directory when getExternalCacheDir returns null, for example when shared storage is not
     * mounted.
     */
    public static File getDownloadDir(@NonNull Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    public static Downloader getInstance() {
        return (Downloader) getInstance(Downloader.class);
    }

    public Downloader() {
        tasks = new HashMap<>();
    }

    public void download(Context context, final String url, final OnStatusListener listener) {
        // Switches to the application context so the stored task does not keep a reference to the
        // caller's Activity.
        context = context.getApplicationContext();
        File dir = getDownloadDir(context);
        // Builds the task with one connection and at least 200 ms between progress callbacks.
        // Pass-if-already-completed is off, so an existing finished file is not treated as done.
        DownloadTask task = new DownloadTask.Builder(url, dir)
                .setConnectionCount(1)
                .setMinIntervalMillisCallbackProcess(200)
                .setPassIfAlreadyCompleted(false)
                .build();
        // The key is the task id, so a later task with the same id replaces the earlier entry in
        // the map.
        tasks.put(task.getId(), task);
    }

    public void pause(String url) {

    }

    public void cancel(String url) {

    }


    public void deleteFiles() {

    }

    public interface OnStatusListener {
        void onStart(long currentOffset, long totalLength);

        void onProcess(long currentOffset, long totalLength);

        void onEnd(EndCause cause, Exception exception);
    }

}
