/*
 * Handles only the Notify.CLICKED broadcast. It reads the url and the click type from the intent,
 * then either installs the file that Notify knows for that url or opens the url with ACTION_VIEW.
 */
package com.brilavan.core.common.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brilavan.core.common.utils.ApkUtil;

import java.io.File;

/** A click on a download notification: installs the finished package, or opens the url, as its type says. */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Notify.CLICKED.equals(intent.getAction())) {
            return;
        }
        String url = intent.getStringExtra("url");
        int type = intent.getIntExtra(Notify.TYPE, 0);
        File file = Notify.getInstance(context).getFile(url);
        // Installing needs Notify to hold a file for this url; without one, only the web type can
        // act.
        if (type == Notify.TYPE_INSTALL && file != null) {
            ApkUtil.installApk(context, file);
        } else if (type == Notify.TYPE_WEBVIEW) {
            // NEW_TASK is required because a receiver's context is not an activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
