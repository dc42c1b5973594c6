/*
 * Base application that registers the push notification and click handlers at startup, passing the
 * icon resource supplied by the subclass.
 */
package com.umeng.application;

import com.common.application.BaseApplication;
import com.umeng.push.PushManager;

public abstract class BaseUmengApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        PushManager.initPushHandler(this, getDefaultPushIconResId());
    }

    /**
     * 设置推送默认图标的resid
     */
    protected abstract int getDefaultPushIconResId();

}
