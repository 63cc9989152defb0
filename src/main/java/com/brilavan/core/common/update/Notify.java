/*
 * Shows and updates status-bar notifications for downloads, one per URL. show hashes the URL into
 * a notification id, saves it, builds a plain notification or a custom RemoteViews layout
 * depending on notifyType, and posts it. updateProgress and finish then change the shared builder
 * and repost it under the id looked up by URL; finish also saves the file for getFile. Tapping a
 * notification broadcasts CLICKED to NotificationBroadcastReceiver with the type, id and URL.
 * builder and remoteViews only hold the most recently shown notification, and show must run for a
 * URL before the URL-keyed methods.
 */
package com.brilavan.core.common.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.brilavan.core.common.R;

import java.io.File;
import java.util.HashMap;

public class Notify {

    /**
     * Values for show's type argument, sent to the receiver in the TYPE extra.
     */
    public static final int TYPE_INSTALL = 1;

    public static final int TYPE_WEBVIEW = 2;

    public static final int TYPE_ACTIVITY = 3;

    public static final int TYPE_OTHER = 4;

    /**
     * Values for show's notifyType. STYLE and STYLE1 both pick the custom layout; any other value,
     * not only DEFAULT, gets the plain notification.
     */
    public static final int NOTI_TYPE_DEFAULT = 1;

    public static final int NOTI_TYPE_STYLE = 2;

    public static final int NOTI_TYPE_STYLE1 = 3;

    public static final String CLICKED = "notification_clicked";

    public static final String TYPE = "type";

    public NotificationManager notificationManager;

    public NotificationCompat.Builder builder;

    /**
     * Maps each URL to the id show derived from it. finish, updateProgress and cancel(String)
     * unbox the value from this map.
     */
    public HashMap<String, Integer> notificationIds;

    public Context context;

    /**
     * Set only while the last shown notification uses the custom layout. updateProgress and finish
     * choose their branch on it.
     */
    public RemoteViews remoteViews;

    /**
     * Created by the first getInstance call with the Context passed at that time; contexts passed
     * later are ignored.
     */
    public static Notify instance;

    /**
     * Downloaded file for each URL, added by finish and removed by cancel(String).
     */
    public HashMap<String, File> files;

    public Notify(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.context = context;
        notificationIds = new HashMap<String, Integer>();
        files = new HashMap<String, File>();
    }

    /**
     * Builds the plain notification. The PendingIntent request code is the notification id, so
     * each URL gets its own intent, and FLAG_UPDATE_CURRENT replaces the extras when the same URL
     * is shown again. On Android O and later the id also names a high-importance channel.
     */
    private NotificationCompat.Builder buildNotification(Context context, int id, String title, String text, String url, int iconRes, int type) {
        Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        intent.setAction(CLICKED);
        intent.putExtra(TYPE, type);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Cleared so that later progress updates write to the builder's text and progress bar, not
        // to a layout left over from an earlier notification.
        remoteViews = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(id), title,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(text);
            notificationChannel.enableVibration(true);
            //注册通道，重要性越高，打扰等级越高
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return new NotificationCompat.Builder(context, String.valueOf(id))
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(iconRes)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconRes))
                .setContentIntent(pendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);
    }

    /**
     * Builds the custom-layout notification on a low-importance channel. The icon, a title with
     * the downloading prefix and a white background go on a RemoteViews that is kept in
     * remoteViews, so later progress updates change this layout.
     */
    private NotificationCompat.Builder buildStyleNotification(Context context, int id, String title, String text, String url,
                                                              int iconRes, int type) {
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_style);
        remoteViews.setImageViewResource(R.id.notification_style_icon, iconRes);
        remoteViews.setTextViewText(R.id.notification_style_title, "正在下载：" + title);
        remoteViews.setInt(R.id.framelayout1, "setBackgroundColor", context.getColor(android.R.color.white));
        Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        intent.setAction(CLICKED);
        intent.putExtra(TYPE, type);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(id), title,
                    NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(text);
            notificationChannel.enableVibration(true);
            //注册通道，重要性越高，打扰等级越高
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return new NotificationCompat.Builder(context, String.valueOf(id))
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(iconRes)
                .setWhen(System.currentTimeMillis())
                .setChannelId(String.valueOf(id))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        iconRes))
                .setContentIntent(pendingIntent)
                .setCustomContentView(remoteViews)
                .setContent(remoteViews)
                .setAutoCancel(true);
    }

    /**
     * The same URL always gives the same id, so showing it again replaces its notification. Two
     * URLs with equal hashes share one id.
     */
    private int toNotificationId(String url) {
        return (int) (gbmcGetHash(url.getBytes()) & 0xffffffff);
    }

    public static Notify getInstance(Context context) {
        if (instance == null) {
            instance = new Notify(context);
        }
        return instance;
    }

    /**
     * show calls this before posting, so showing a URL again first removes its old notification.
     */
    public void cancel(int notificationId) {
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            notificationIds.remove(notificationId);
        }
    }

    /**
     * In the custom layout the progress bar is hidden. In the plain notification the text becomes
     * the completed message and the bar is full. The notification is reposted under the URL's id
     * and the file is saved for getFile.
     */
    public void finish(File file, String url) {
        if (notificationManager != null && builder != null) {
            if (remoteViews != null) {
                remoteViews.setViewVisibility(R.id.notification_style_bar, View.GONE);
                remoteViews.setProgressBar(R.id.notification_style_bar, 100, 100, false);
            } else {
                builder.setContentText("下载完成");
                builder.setProgress(100, 100, false);
            }
            // Unboxing throws NullPointerException if show never ran for this URL.
            int notificationId = notificationIds.get(url);
            notificationManager.notify(notificationId, builder.build());
            files.put(url, file);
        }
    }

    /**
     * Shifts each byte in four bits at a time. The byte is masked with 0xff, so 0xC3 counts as
     * 195, not -61. When bits above the low 28 appear, XOR with g>>24 folds them back in at bits 4
     * to 7, and XOR with g clears them, so the result stays below 2^28 and the int id is
     * non-negative. Example: bytes 0x41, 0x42 give h=0x41, then 0x410+0x42=0x452, with no high
     * bits.
     */
    public long gbmcGetHash(byte[] bytes) {
        final int l = bytes.length;
        long h = 0;
        long g;
        for (int i = 0; i < l; i++) {
            final int c = bytes[i] & 0xff;
            h = (h << 4) + c;
            g = (h & ~0xfffffffL);
            if (g != 0) {
                h ^= (g >> 24);
                h ^= g;
            }
        }
        return h;
    }

    /**
     * Returns null for a URL that has not finished yet or has been cancelled.
     */
    public File getFile(String url) {
        return files.get(url);
    }

    /**
     * 显示下载通知
     *
     * @param title 通知标题
     * @param text  通知内容
     * @param url   下载地址
     * @param type  下载完成后,点击通知栏的事件类型(1:安装,2：打开url,3：打开指定的Activity)
     */
    public void show(String title, String text, String url, int type, int notifyType) {

        // A null or empty URL shows nothing, because the URL is the key for both maps.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        int id = toNotificationId(url);
        notificationIds.put(url, id);
        int iconRes = R.drawable.app_icon;
        switch (notifyType) {
            default:
                builder = buildNotification(context, id, title, text, url, iconRes, type);
                break;
            case NOTI_TYPE_STYLE:
            case NOTI_TYPE_STYLE1:
                builder = buildStyleNotification(context, id, title, text, url, iconRes, type);
                break;
        }
        // The notification is built first, then any notification with the same id is cancelled,
        // then the new one is posted. A repeat show therefore starts fresh instead of updating the
        // old notification.
        Notification notification = builder.build();
        cancel(id);
        notificationManager.notify(id, notification);
    }

    /**
     * progress is a percentage out of 100. For 45, the custom layout shows its bar at 45/100, and
     * the plain notification reads 正在下载45% with its bar at 45. At 100 or more the plain text
     * switches to the completed message.
     */
    public void updateProgress(int progress, String url) {

        if (notificationManager != null && builder != null) {
            if (remoteViews != null) {
                remoteViews.setViewVisibility(R.id.notification_style_bar, View.VISIBLE);
                remoteViews.setProgressBar(R.id.notification_style_bar, 100, progress, false);
            } else {
                builder.setContentText("正在下载" + progress + "%");
                builder.setProgress(100, progress, false);
                if (progress >= 100) {
                    builder.setContentText("下载完成");
                }
            }
            // Same lookup as in finish: the URL must have gone through show first.
            int notificationId = notificationIds.get(url);
            notificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * Removes the URL's notification, its id and any saved file. A URL that was never shown throws
     * while unboxing the missing id.
     */
    public void cancel(String url) {

        if (notificationManager != null) {
            int notificationId = notificationIds.get(url);
            notificationManager.cancel(notificationId);
            notificationIds.remove(url);
            files.remove(url);
        }
    }
}
