/*
 * Stand-in for the Umeng analytics SDK, whose servers cannot be reached here: each call writes what
 * it would send to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, "event " + eventId + " " + map);
    }

    public static void setCheckDevice(boolean checkDevice) {
        Log.i(TAG, "check device " + checkDevice);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "session resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "session pause " + context.getClass().getName());
    }
}
