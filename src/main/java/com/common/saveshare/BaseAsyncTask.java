/*
 * Base for tasks that build a bitmap off the UI thread, wrapped in a progress dialog. The dialog
 * is created with the task, shown before the background work starts, and dismissed either on
 * cancellation here or in each subclass's onPostExecute.
 */
package com.common.saveshare;

import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;

import com.common.widget.v4.SimpleProgressDialog;

public abstract class BaseAsyncTask extends AsyncTask<BaseBitmapRestore, Void, Boolean> {
    protected AppCompatActivity rootActivity;
    protected SimpleProgressDialog progerssDialog = null;

    public BaseAsyncTask(AppCompatActivity activity) {
        rootActivity = activity;
        progerssDialog = new SimpleProgressDialog();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progerssDialog.show(rootActivity.getSupportFragmentManager(),null);
    }

    @Override
    protected void onCancelled(Boolean aBoolean) {
        super.onCancelled(aBoolean);
        // AsyncTask's default onCancelled(Boolean) calls onCancelled(), so both overrides run;
        // nulling the field turns the second dismiss into a no-op.
        if (progerssDialog != null) {
            progerssDialog.dismissAllowingStateLoss();
            progerssDialog = null;
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (progerssDialog != null) {
            progerssDialog.dismissAllowingStateLoss();
            progerssDialog = null;
        }
    }

    @Override
    protected abstract Boolean doInBackground(BaseBitmapRestore... params);

    @Override
    protected abstract void onPostExecute(Boolean aBoolean);
}
