/*
 * Handles the confirm button of an update dialog. It closes the dialog and, when the runnable
 * carries update info, stores the ApkDownloader singleton on the shared UpdateManager and starts
 * the APK download with that info.
 */
package com.brilavan.core.common.update;

import android.app.Dialog;
import android.view.View;

import com.brilavan.core.common.download.ApkDownloader;

public class ConfirmClickListener implements View.OnClickListener {

    final private UpdateRunnable runnable;
    final private Dialog dialog;

    ConfirmClickListener(UpdateRunnable runnable, Dialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // With no update info there is nothing to download, so the click only closes the dialog.
        if (runnable.info != null) {
            runnable.manager.downloader = ApkDownloader.getInstance(runnable.context);
            runnable.manager.downloader.download
                    (
                            runnable.info.getTitle(),
                            runnable.info.getTips(),
                            runnable.info.getDownUrl(),
                            runnable.info.getClickType(),
                            runnable.info.getNotifyType()
                    );
        }
    }
}
