/*
 * Starts AboutActivity; a non-Activity context gets FLAG_ACTIVITY_NEW_TASK, which Android requires
 * when starting an activity from outside an activity.
 */
package com.jaltevio.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AboutUtils {

    /***
     * 打开关于アプリ
     * @param context
     */
    public static void openAbout(Context context){
        Intent in = new Intent(context.getApplicationContext(),AboutActivity.class);
        if (!(context instanceof Activity)) {
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(in);
    }

}
