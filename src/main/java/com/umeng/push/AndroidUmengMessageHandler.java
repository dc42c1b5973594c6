/*
 * Builds push notifications with a custom layout showing the message title, text and a large icon,
 * falling back to the library's default notification if anything in that process throws. The
 * default icon resource is given at construction and held in a static field.
 */
package com.umeng.push;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.obvovan.library_umeng_analytics.R;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class AndroidUmengMessageHandler extends UmengMessageHandler {

    public AndroidUmengMessageHandler(int pushIconResId) {
        DEFAULT_DRAWABLE_ID = pushIconResId;
    }

    /**
     * Static, so each new handler replaces the icon used by every instance.
     */
    private static int DEFAULT_DRAWABLE_ID;

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        try {

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

            RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                    R.layout.notification_view_um);
            myNotificationView.setTextViewText(R.id.notification_title, msg.title);
            myNotificationView.setTextViewText(R.id.notification_text, msg.text);

            // Without an image in the message the configured default resource is shown; otherwise
            // the bitmap comes from the inherited getLargeIcon.
            if (TextUtils.isEmpty(msg.img)) {
                myNotificationView.setImageViewResource(R.id.notification_large_icon, DEFAULT_DRAWABLE_ID);
            } else {
                myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
                        getLargeIcon(context, msg));
            }

            builder.setContent(myNotificationView)
                    .setContentTitle(msg.title)
                    .setSmallIcon(R.drawable.img_push_small_icon)
                    .setContentText(msg.text)
                    .setTicker(msg.ticker)
                    .setAutoCancel(true);

            Notification notification = builder.build();

            // Set again on the built notification so the custom layout is the one displayed.
            notification.contentView = myNotificationView;

            return notification;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getNotification(context, msg);
    }
}
