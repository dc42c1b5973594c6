/*
 * Test subclass of BaseActivity: the static flags bus and index decide its EventBus and
 * app-indexing hooks, and its public fields record what happened, namely the bound view, the view
 * seen in initVariable, the last posted string and the picker's outcome.
 */
package com.common.activity;

import android.os.Bundle;
import android.view.View;

import com.common.imagepicker.BaseAndroidImagePicker;
import com.common.utils.R;

import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;

public class HostActivity extends BaseActivity implements BaseAndroidImagePicker.CallBack {
    /**
     * Static so a test can set them before the activity is built.
     */
    static boolean bus, index;
    public View message, boundAtInit;
    public Object event;
    public String taken;
    public boolean cancelled;

    protected int getContentViewResId() { return R.layout.layout_custom_progressbar; }
    /**
     * Snapshots the bound view so a test can tell binding ran first.
     */
    protected void initVariable(Bundle b) { boundAtInit = message; }
    protected boolean registerEventBus() { return bus; }
    protected boolean isSupportAppIndexing() { return index; }
    protected String getWebUrl() { return "http://h/p"; }
    protected String getAppUrl() { return "app://h/p"; }
    protected String getActivityTitle() { return "T"; }
    @Subscribe public void onEvent(String e) { event = e; }
    public void pictureTaken(String p) { taken = p; }
    public void cancelTakePicture() { cancelled = true; }

    /**
     * Its binary name is HostActivity$$ViewBinder, the name ButterKnife looks up to bind this
     * class.
     */
    public static class $ViewBinder<T extends HostActivity> implements ButterKnife.ViewBinder<T> {
        public void bind(ButterKnife.Finder f, T t, Object s) { t.message = f.findRequiredView(s, R.id.tv_custrom_progress_bar_message, "m"); }
        public void unbind(T t) { t.message = null; }
    }
}
