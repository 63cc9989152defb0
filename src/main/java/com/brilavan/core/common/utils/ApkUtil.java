/*
 * Opens the system installer on a package file by wrapping the file in a content URI from the
 * FileProvider whose authority is the package name plus ".update".
 */
package com.brilavan.core.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Hands a downloaded package to the system installer, through the app's file provider. */
public final class ApkUtil {
    private ApkUtil() {
    }

    public static void installApk(Context context, File apk) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".update", apk);
        // NEW_TASK allows a context that is not an activity; the read grant lets the installer
        // open the content URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
