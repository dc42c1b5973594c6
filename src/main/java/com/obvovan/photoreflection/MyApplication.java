/*
 * Application class that supplies the launcher icon as the default push notification icon.
 */
package com.obvovan.photoreflection;

import com.umeng.application.BaseUmengApplication;

public class MyApplication extends BaseUmengApplication {
    @Override
    protected int getDefaultPushIconResId() {
        return R.mipmap.ic_launcher;
    }
}
