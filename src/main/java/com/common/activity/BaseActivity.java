/*
 * Base activity that subclasses extend to supply a layout and initial state: onCreate sets the
 * layout, binds views with ButterKnife and then calls initVariable. EventBus and App Indexing are
 * opt-in through overridable hooks. registerEventBus controls both registering in onCreate and
 * unregistering in onDestroy. isAppIndexEnable controls creating the GoogleApiClient, starting a
 * view action in onStart and ending it in onStop. The web and app deep-link URLs default to
 * application meta-data, and the title defaults to empty, which keeps indexing off until a
 * subclass supplies one.
 */
package com.common.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.common.utils.metadata.MetaDataUtils;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:
 *  1. 统一管理EventBus的注册和注销
 *  2. google的AppIndexing的开启和关闭
 * @package com.common.activity
 */

public abstract class BaseActivity extends AppCompatActivity {
    //定义深度链接中值所要用到的
    public static final String WEB_URL = "web_url";
    public static final String APP_URL = "app_url";

    /**
     * 界面是否已停止
     */
    protected boolean isStop = false;
    /**
     * Built in onCreate only when isAppIndexEnable is true; otherwise it stays null, and onStart
     * and onStop skip it under the same check.
     */
    protected GoogleApiClient googleApiClient;

    //生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewResId());
        ButterKnife.bind(this);
        // Runs after binding, so subclasses can already use injected views here.
        initVariable(savedInstanceState);

        //注册EventBus
        if (registerEventBus()) {
            EventBus.getDefault().register(this);
        }
        //初始化firebase
        FirebaseAnalytics.getInstance(this);
        //创建GoogleApiClient
        if(isAppIndexEnable()){
            googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        }
    }


    /**
     * 是否要注册EventBus
     * 子类根据需要复写返回true
     */
    protected boolean registerEventBus() {
        return false;
    }

    @Override
    protected void onStart() {
        isStop = false;

        //AppIndex的连接
        if(isAppIndexEnable()){
            // The client connects before the action starts; onStop rebuilds the action from the
            // same title and URIs so that the end call matches this start.
            googleApiClient.connect();

            Action viewAction = Action.newAction( "http://schema.org/ViewAction", getActivityTitle(),
                    Uri.parse(getWebUrl()), Uri.parse(getAppUrl()));
            AppIndex.AppIndexApi.start(googleApiClient, viewAction);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        //AppIndex的断开连接
        if(isAppIndexEnable()){
            Action viewAction = Action.newAction( "http://schema.org/ViewAction", getActivityTitle(),
                    Uri.parse(getWebUrl()), Uri.parse(getAppUrl()));
            AppIndex.AppIndexApi.end(googleApiClient, viewAction);
            // The action is ended before disconnecting, because the end call goes through this
            // client.
            googleApiClient.disconnect();
        }
        isStop = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑ButterKnife
        ButterKnife.unbind(this);
        //注销EventBus
        if (registerEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    //子类实现的方法
    /**
    * @desc    
    * 获取子类的布局资源文件
    */
    protected abstract int getContentViewResId();

    /**
    * @desc    
    * 初始化变量
    */
    protected abstract void initVariable(Bundle savedInstanceState);

    /**
    * @desc    
    * 是否支持AppIndexing
    */
    protected boolean isAppIndexEnable(){
        // All four conditions must hold: the subclass opt-in plus a non-empty web URL, app URL and
        // title. With the default empty title this is false even when both meta-data values exist.
        return isSupportAppIndexing() && !TextUtils.isEmpty(getWebUrl())
                && !TextUtils.isEmpty(getAppUrl()) && !TextUtils.isEmpty(getActivityTitle());
    }

    /**
    * @desc    
    * 获取深度链接的WebUrl, 可在子类重写
    */
    protected String getWebUrl(){
        return MetaDataUtils.getMetaDataOfApplication(this, WEB_URL);
    }

    /**
    * @desc    
    * 获取AppUrl
    */
    protected String getAppUrl(){
        return MetaDataUtils.getMetaDataOfApplication(this, APP_URL);
    }

    /**
    * @desc    
    * 是否支持AppIndexing 可重写为true
    */
    protected boolean isSupportAppIndexing(){
        return false;
    }

    /**
    * @desc    
    * 为Activity添加标题用于AppIndexing的显示
    */
    protected String getActivityTitle(){
        return "";
    }


}
