/*
 * Handles taps on push notifications carrying a custom action by passing the message's custom
 * field to GooglePlayUtils.gotoGooglePlay.
 */
package com.umeng.push;

import android.content.Context;
import android.text.TextUtils;

import com.common.google.GooglePlayUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class AndroidUmengNotificationClickHandler extends UmengNotificationClickHandler {
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        String url = msg.custom;
        // A missing custom value is passed on as an empty string, never null.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        GooglePlayUtils.gotoGooglePlay(context, url);
    }
}
