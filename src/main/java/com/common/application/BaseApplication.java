package com.common.application;

import android.app.Application;

import com.common.utils.device.PhoneUtils;

/**
 * Application base: keeps the running instance for getInstance() and reads the screen metrics
 * that PhoneUtils' getters need.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PhoneUtils.initPhone(this);
    }
}
