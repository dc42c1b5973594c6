/*
 * Stand-in for the Umeng push SDK's message handler: a plain notification with the message's title
 * and text, and the large icon decoded from the message's img path.
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public Notification getNotification(Context context, UMessage msg) {
        return new NotificationCompat.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setAutoCancel(true)
                .build();
    }

    /** Null where the message has no picture or it can't be decoded. */
    public Bitmap getLargeIcon(Context context, UMessage msg) {
        if (TextUtils.isEmpty(msg.img)) {
            return null;
        }
        return BitmapFactory.decodeFile(msg.img);
    }
}
