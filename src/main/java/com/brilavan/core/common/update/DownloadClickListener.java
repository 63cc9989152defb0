/*
 * Handles the download button of an update dialog. The first click hides a view, shows the
 * progress bar, disables the button, starts the APK download and attaches a DownloadListener that
 * is given this object. Once the download is done, a click installs the APK whose path is stored
 * in the text view's tag. progressBar and textView are package-visible.
 */
package com.brilavan.core.common.update;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilavan.core.common.download.ApkDownloader;
import com.brilavan.core.common.utils.ApkUtil;

import java.io.File;

public class DownloadClickListener implements View.OnClickListener {
    final ProgressBar progressBar;
    final TextView textView;
    final private TextView hideView;
    final private UpdateRunnable runnable;

    DownloadClickListener(UpdateRunnable runnable, ProgressBar progressBar, TextView textView, TextView hideView) {
        this.runnable = runnable;
        this.progressBar = progressBar;
        this.textView = textView;
        this.hideView = hideView;
    }

    @Override
    public void onClick(View view) {
        // Installing needs all three conditions. The tag is cast to String and used as the APK
        // path. A null tag, a missing downloader or progress below 100 falls through to starting
        // the download.
        if (progressBar.getProgress() == 100 && runnable.manager.downloader != null && textView.getTag() != null) {
            ApkUtil.installApk(runnable.context, new File((String) textView.getTag()));
        } else {
            hideView.setVisibility(View.GONE);
            textView.setText("下载中...");
            // Disabling the button blocks repeat clicks from starting a second download while this
            // one runs.
            textView.setClickable(false);
            progressBar.setVisibility(View.VISIBLE);
            if (runnable.info != null) {
                runnable.manager.downloader = ApkDownloader.getInstance(runnable.context);
                runnable.manager.downloader.download
                        (
                                runnable.info.getTitle(),
                                runnable.info.getTips(),
                                runnable.info.getDownUrl(),
                                true,
                                false,
                                runnable.info.getClickType(),
                                runnable.info.getNotifyType()
                        );
                // The listener is attached to the shared downloader only after download(...) has
                // been called.
                runnable.manager.downloader.setDownloadListener(new DownloadListener(this));
            }
        }
    }
}
