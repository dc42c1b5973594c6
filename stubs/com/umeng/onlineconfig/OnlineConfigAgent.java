/*
 * Stand-in for Umeng's online parameters. Its server cannot be reached here, so a parameter is the
 * value cached on the device, in the SharedPreferences file CACHE_NAME, where a test or a run puts
 * values; updateOnlineConfig has no server to ask and leaves the cache as it is.
 */
package com.umeng.onlineconfig;

import android.content.Context;
import android.util.Log;

public class OnlineConfigAgent {

    public static final String CACHE_NAME = "umeng_online_config";

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public String getConfigParams(Context context, String key) {
        return context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public void updateOnlineConfig(Context context) {
        Log.i("OnlineConfigAgent", "no online config server here; cached values kept");
    }
}
