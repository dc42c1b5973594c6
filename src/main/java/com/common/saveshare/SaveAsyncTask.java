/*
 * Saves a generated bitmap to the device gallery in the background, then reports the result with a
 * toast and closes the progress dialog inherited from BaseAsyncTask.
 */
package com.common.saveshare;

import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

import com.common.utils.R;
import com.common.utils.ToastUtils;
import com.common.utils.bitmap.BitmapUtils;

public class SaveAsyncTask extends BaseAsyncTask {
    public SaveAsyncTask(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected Boolean doInBackground(BaseBitmapRestore... params) {
        try {
            // Only the first parameter is used; calling execute with none throws inside the try
            // and yields false.
            BaseBitmapRestore saveBitmap = params[0];
            Bitmap bitmap = saveBitmap.generateBitmap();
            BitmapUtils.saveToCameraAndNotify(rootActivity, bitmap, "");
            // The listener runs on the background thread, and only after the save returned without
            // throwing.
            if (listener != null) {
                listener.onSaveBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        // The toast depends only on whether doInBackground threw; the dialog is closed in both
        // cases.
        if (aBoolean) {
            ToastUtils.showToast(rootActivity, R.string.msg_save_successfully);
        } else {
            ToastUtils.showToast(rootActivity, R.string.msg_save_unsuccessfully);
        }
        if (progerssDialog != null) {
            progerssDialog.dismissAllowingStateLoss();
            progerssDialog = null;
        }
    }

    public interface SaveAsyncTaskListener {
        void onSaveBitmap(Bitmap bitmap);
    }

    private SaveAsyncTaskListener listener;

    public void setListener(SaveAsyncTaskListener listener) {
        this.listener = listener;
    }
}
