/*
 * When run, builds and shows the update dialog on the activity, unless the activity is finishing
 * or destroyed. The title falls back to a text with the version when UpdateInfo's title is empty.
 * Both button listeners receive this runnable, whose package-visible manager, info and context
 * fields they can read.
 */
package com.brilavan.core.common.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnoVio.GCOffers.R;

/**
 * The update dialog: title, tips and two buttons, one downloading in the background with a notification
 * (ConfirmClickListener), one downloading here with a progress bar and then installing (DownloadClickListener).
 * A forced update can't be dismissed.
 */
public class UpdateRunnable implements Runnable {
    final UpdateManager manager;
    final UpdateInfo info;
    final Context context;
    private final Activity activity;
    private final boolean force;

    UpdateRunnable(UpdateManager manager, boolean force, Activity activity, UpdateInfo info) {
        this.manager = manager;
        this.force = force;
        this.activity = activity;
        // The application context is kept because it outlives the dialog's activity.
        this.context = activity.getApplicationContext();
        this.info = info;
    }

    @Override
    public void run() {
        // A Dialog can't be shown on a finishing or destroyed activity, so the run ends without
        // showing anything.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_vigame_update);
        // A forced update turns off dismissal by back press and by tapping outside the dialog.
        dialog.setCancelable(!force);
        ((ImageView) dialog.findViewById(R.id.img_appIcon)).setImageResource(com.brilavan.core.common.R.drawable.app_icon);
        ((TextView) dialog.findViewById(R.id.tv_tittle)).setText(info.getTitle().isEmpty() ? "发现新版本 " + info.getVersion() : info.getTitle());
        ((TextView) dialog.findViewById(R.id.tv_desc)).setText(info.getTips());
        TextView left = dialog.findViewById(R.id.tv_left_btn);
        TextView right = dialog.findViewById(R.id.tv_right_btn);
        ProgressBar bar = dialog.findViewById(com.brilavan.core.common.R.id.update_progress);
        left.setText("后台下载");
        left.setOnClickListener(new ConfirmClickListener(this, dialog));
        right.setText("立即更新");
        right.setOnClickListener(new DownloadClickListener(this, bar, right, left));
        dialog.show();
    }
}
