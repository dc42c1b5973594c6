/*
 * Stand-in for the Umeng push SDK's message handler: a plain notification with the message's title
 * and text, and the large icon loaded from the picture that the message's img URL names.
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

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

    /** Null where the message has no picture URL or its picture can't be read. */
    public Bitmap getLargeIcon(Context context, UMessage msg) {
        if (TextUtils.isEmpty(msg.img)) {
            return null;
        }
        try (InputStream in = new URL(msg.img).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
