/*
 * Queues a download of the url with the system DownloadManager and returns its id, which can be
 * used to query or remove that download.
 */
package com.tz.gg.zz.adsmodule.d

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import com.mc.cpyr.lib_common.AppContext

/** Hands a file download to the system's download manager, shown in the notifications. */
object Downloader {
    @JvmStatic
    fun download(url: String): Long {
        val request = DownloadManager.Request(Uri.parse(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        val manager = AppContext.app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // enqueue throws IllegalArgumentException for a url that is not http or https.
        return manager.enqueue(request)
    }
}
