/*
 * Streams a URL into a file named after the URL's last path segment, in the external cache or in
 * the internal cache when there is none. The copy runs on a new thread. Each whole-percent change,
 * the failure and the finish are posted to the main thread through HandlerUtil, which updates the
 * optional Notify and the current listener there. The instance comes from the SingletonParent
 * registry, so every caller of getInstance shares the context and listener fields.
 */
package com.brilavan.core.common.download;

import android.content.Context;
import android.net.Uri;

import com.brilavan.core.common.pattern.SingletonParent;
import com.brilavan.core.common.update.DownloadListener;
import com.brilavan.core.common.update.Notify;
import com.brilavan.core.common.utils.ApkUtil;
import com.brilavan.core.common.utils.HandlerUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a package over HTTP into the app's download folder on a worker thread. The notification and the
 * listener are told of the progress and the end on the main thread.
 */
public class ApkDownloader extends SingletonParent {
    private Context context;
    private DownloadListener listener;

    public static ApkDownloader getInstance(Context context) {
        ApkDownloader downloader = (ApkDownloader) getInstance(ApkDownloader.class);
        // Stored as the application context so the shared instance holds no activity; each call
        // replaces the context stored before.
        downloader.context = context.getApplicationContext();
        return downloader;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    /** Downloads with a progress notification; clickType is what a click on the finished notification does. */
    public void download(String title, String text, String url, int clickType, int notifyType) {
        download(title, text, url, false, true, clickType, notifyType);
    }

    /**
     * install true hands the file to the system installer after the finish callbacks; notify false
     * skips every notification call.
     */
    public void download(String title, String text, String url, boolean install, boolean notify, int clickType, int notifyType) {
        listener = null;
        Notify notification = notify ? Notify.getInstance(context) : null;
        if (notification != null) {
            notification.show(title, text, url, clickType, notifyType);
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // Two URLs that end in the same path segment write to the same file.
        File file = new File(dir, Uri.parse(url).getLastPathSegment());
        new Thread(() -> {
            try {
                fetch(url, file, notification);
            } catch (IOException e) {
                HandlerUtil.post(() -> {
                    if (notification != null) {
                        notification.cancel(url);
                    }
                    if (listener != null) {
                        listener.onError(e.toString());
                    }
                });
                // Returning here means the finish callbacks and the install below never run after
                // a failure.
                return;
            }
            HandlerUtil.post(() -> {
                if (notification != null) {
                    notification.finish(file, url);
                }
                if (listener != null) {
                    listener.onFinish(file);
                }
                if (install) {
                    ApkUtil.installApk(context, file);
                }
            });
        }).start();
    }

    private void fetch(String url, File file, Notify notification) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            long total = connection.getContentLengthLong();
            long done = 0;
            // Starts at -1 so that the first computed percent, even 0, is always posted.
            int shown = -1;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                // Whole percent of Content-Length: 4,096 of 8,192 bytes gives 50. An unknown
                // length (-1) keeps it at 0 for the whole download.
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                // Posts once per change of the whole percent rather than once per 8 KB read, which
                // keeps the main thread's work small.
                if (progress != shown) {
                    shown = progress;
                    HandlerUtil.post(() -> {
                        if (notification != null) {
                            notification.updateProgress(progress, url);
                        }
                        if (listener != null) {
                            listener.onProgress(progress);
                        }
                    });
                }
            }
        } finally {
            // Runs whether the copy finishes or throws, after both streams have closed.
            connection.disconnect();
        }
    }
}
