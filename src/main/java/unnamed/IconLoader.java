/*
 * Runnable that downloads one image, puts it into a single view slot of a custom notification
 * layout, then posts the notification. Everything is fixed at construction, and run does one
 * blocking download, so it belongs on a worker thread. The notification is posted whether or not
 * the image arrives, as long as a manager was given.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RemoteViews;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.InputStream;
import java.net.URL;

/**
 * 在后台下载自定义通知的图片，放进通知的图片位后发出通知；下载失败时隐藏图片位照常发出
 */
public class IconLoader implements Runnable {

    private final NotificationHelper helper;
    private final Context context;
    private final String iconUrl;
    private final NotificationManager notificationManager;
    private final int id;
    private final Notification notification;
    private final RemoteViews remoteViews;
    private final int imageViewId;

    public IconLoader(NotificationHelper helper, Context context, String iconUrl, NotificationManager notificationManager,
                      int id, Notification notification, RemoteViews remoteViews, int imageViewId) {
        this.helper = helper;
        this.context = context;
        this.iconUrl = iconUrl;
        this.notificationManager = notificationManager;
        this.id = id;
        this.notification = notification;
        this.remoteViews = remoteViews;
        this.imageViewId = imageViewId;
    }

    @Override
    public void run() {
        Bitmap icon = null;
        // try-with-resources closes the stream on every path. decodeStream returns null for data
        // it can't decode, and that case takes the same hidden-slot branch as a thrown error.
        try (InputStream in = new URL(iconUrl).openStream()) {
            icon = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(e), this);
        }
        if (icon != null) {
            remoteViews.setImageViewBitmap(imageViewId, icon);
        } else {
            // Hiding the slot keeps an empty image area out of the posted layout.
            remoteViews.setViewVisibility(imageViewId, View.GONE);
        }
        // A null manager skips posting, but the layout has already been changed by this point.
        if (notificationManager != null) {
            notificationManager.notify(id, notification);
            PushAutoTrackHelper.onNotify(notificationManager, id, notification);
        }
    }
}
