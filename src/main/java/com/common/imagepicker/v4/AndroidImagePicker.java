/*
 * Supplies the activity-bound pieces that BaseAndroidImagePicker leaves abstract: a host activity,
 * and a progress dialog shown through that activity's support fragment manager. The constructor
 * fills the inherited callback and maximum output size fields.
 */
package com.common.imagepicker.v4;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.common.imagepicker.BaseAndroidImagePicker;
import com.common.widget.v4.SimpleProgressDialog;

public class AndroidImagePicker extends BaseAndroidImagePicker {


    SimpleProgressDialog progressDialogV4=null;


    private AppCompatActivity rootActivity;

    public AndroidImagePicker(AppCompatActivity context, CallBack callback) {
        rootActivity = context;
        this.callback = callback;
        maxOutputWidth = DEFAULT_MAX_OUTPUT_WIDTH;
        maxOutputHeight = DEFAULT_MAX_OUTPUT_HEIGHT;
    }

    @Override
    protected void showProgressDialog() {
        // A fresh dialog is made on each call; dismissProgressDialog drops the reference, so a
        // repeated dismiss does nothing.
        progressDialogV4=new SimpleProgressDialog();
        progressDialogV4.show(rootActivity.getSupportFragmentManager(),null);
    }

    @Override
    protected void dismissProgressDialog() {
        if (progressDialogV4 != null) {
            progressDialogV4.dismissAllowingStateLoss();
            progressDialogV4 = null;
        }
    }

    @Override
    protected Activity getRootActivity() {
        return rootActivity;
    }

}
