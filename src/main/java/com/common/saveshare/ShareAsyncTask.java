/*
 * Writes a generated bitmap to the file and format that a ShareBitmap names, in the background,
 * then hands that file to a listener on success or shows a failure toast. shareFile carries the
 * path from doInBackground to onPostExecute.
 */
package com.common.saveshare;

import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

import com.common.utils.R;
import com.common.utils.ToastUtils;
import com.common.utils.bitmap.BitmapUtils;

import java.io.File;

public class ShareAsyncTask extends BaseAsyncTask {
    private File shareFile;

    public ShareAsyncTask(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected Boolean doInBackground(BaseBitmapRestore... params) {
        try {
            BaseBitmapRestore shareBitmap = params[0];
            Bitmap bitmap = shareBitmap.generateBitmap();
            // Any parameter that is not a ShareBitmap, or an empty parameter list, ends in false.
            shareFile = ((ShareBitmap) shareBitmap).getShareFile();
            if (shareBitmap instanceof ShareBitmap) {
                // Written at quality 100, the highest value Bitmap.compress accepts; PNG output
                // ignores the quality.
                BitmapUtils.saveBitmapToFile(bitmap, shareFile, ((ShareBitmap) shareBitmap).getCompressFormat(), 100);
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        if (aBoolean) {
            // Without a listener, a successful share shows nothing beyond the closed dialog.
            if (listener != null) {
                listener.onShareSuccess(shareFile);
            }
        } else {
            ToastUtils.showToast(rootActivity, R.string.msg_share_unsuccessfully);
        }

        if (progerssDialog != null) {
            progerssDialog.dismissAllowingStateLoss();
            progerssDialog = null;
        }
    }
    private ShareAsyncTaskListener listener;

    public interface ShareAsyncTaskListener {
        void onShareSuccess(File file);
    }

    public void setListener(ShareAsyncTaskListener listener) {
        this.listener = listener;
    }
}
