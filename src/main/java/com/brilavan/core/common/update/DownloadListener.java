/*
 * Drives the update dialog's progress bar and button text from the download callbacks, through the
 * progressBar and textView of the DownloadClickListener it was built with.
 */
package com.brilavan.core.common.update;

import java.io.File;

/** Shows a download in the update dialog: the progress on its bar and button, then the file to install. */
public class DownloadListener {
    private final DownloadClickListener button;

    DownloadListener(DownloadClickListener button) {
        this.button = button;
    }

    public void onProgress(int progress) {
        button.progressBar.setProgress(progress);
        button.textView.setText(progress + "%");
    }

    public void onFinish(File file) {
        button.progressBar.setProgress(100);
        button.textView.setTag(file.getPath());
        button.textView.setText("立即安装");
        // Both end states, finished and failed, make the text clickable; progress updates leave
        // its clickability as it is.
        button.textView.setClickable(true);
    }

    public void onError(String message) {
        button.textView.setText("下载失败，点击重试");
        button.textView.setClickable(true);
    }
}
