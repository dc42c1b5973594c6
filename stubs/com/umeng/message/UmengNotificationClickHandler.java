/*
 * Stand-in for the Umeng push SDK's click handler: a custom action does nothing unless a subclass
 * handles it.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
