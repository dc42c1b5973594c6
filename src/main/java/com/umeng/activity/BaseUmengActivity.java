package com.umeng.activity;

import android.os.Bundle;

import com.common.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.push.PushManager;

/**
 * Reports the activity's session to MobclickAgent and tells the push SDK of each start, as it asks
 * of every activity.
 */
public abstract class BaseUmengActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushManager.onAppStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
