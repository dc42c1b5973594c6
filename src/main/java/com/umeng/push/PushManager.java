/*
 * Static entry points for push setup: initPushHandler installs the click and message handlers at
 * application start, startPush configures and enables delivery, and onAppStart forwards to the
 * push agent.
 */
package com.umeng.push;

import android.content.Context;

import com.common.utils.app.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class PushManager {

    public static void initPushHandler(Context context, int pushIconResId) {
        PushAgent.getInstance(context).setNotificationClickHandler(new AndroidUmengNotificationClickHandler());

        PushAgent.getInstance(context).setMessageHandler(new AndroidUmengMessageHandler(pushIconResId));

        if (!AppUtils.isRunWidthChinese(context)) {
            MobclickAgent.setCheckDevice(false);
        }
    }

    public static void startPush(Context context, boolean isDebugMode) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setNotificaitonOnForeground(true);
        // Quiet hours, read as start hour, start minute, end hour, end minute: 22:00 until 08:00.
        mPushAgent.setNoDisturbMode(22, 0, 8, 0);
        mPushAgent.setDebugMode(isDebugMode);
        mPushAgent.enable();
    }

    public static void onAppStart(Context context) {
        PushAgent.getInstance(context).onAppStart();
    }

}
