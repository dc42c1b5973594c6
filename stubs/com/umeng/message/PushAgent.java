/*
 * Stand-in for the Umeng push SDK's agent, whose push server cannot be reached here: it keeps the
 * handlers it is given, and whether push is switched on.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {

    private static PushAgent instance;

    private UmengNotificationClickHandler notificationClickHandler;
    private UmengMessageHandler messageHandler;
    private boolean enabled;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificaitonOnForeground(boolean onForeground) {
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        Log.i("PushAgent", "no disturb " + startHour + ":" + startMinute + "-" + endHour + ":" + endMinute);
    }

    public void setDebugMode(boolean debugMode) {
    }

    /**
     * Only sets the flag here, whereas the Umeng SDK's enable also registers the device with the
     * Umeng push service.
     */
    public void enable() {
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void onAppStart() {
        Log.i("PushAgent", "app start, push " + (enabled ? "on" : "off"));
    }
}
