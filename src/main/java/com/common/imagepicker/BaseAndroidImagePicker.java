/*
 * Lets a user pick a picture from the camera or from an image-picking app, then turns it into a
 * scaled, rotated image file. Subclasses supply the hosting activity and the progress dialog. The
 * host starts a pick with takePictureFromCamera or takePictureFromAlbum and passes its activity
 * result to handleRootActivityResultIntent. That method decodes, scales, rotates and saves the
 * picture on a worker thread. Each outcome is posted as an ErrorType to the handler, which
 * dismisses the dialog and then either calls the CallBack or shows a toast. filePath carries state
 * across these steps: first the camera target, then the source path, then the output path.
 */
package com.common.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.common.utils.R;
import com.common.utils.ToastUtils;
import com.common.utils.bitmap.BitmapUtils;
import com.common.utils.device.PhoneUtils;

import java.io.File;

public abstract class BaseAndroidImagePicker {

    /**
     * These are suggested bounds. The shown code reads only maxOutputWidth and maxOutputHeight,
     * which stay 0 until a setter or a subclass assigns them.
     */
    public static final int DEFAULT_MAX_OUTPUT_WIDTH = 800;
    public static final int DEFAULT_MAX_OUTPUT_HEIGHT = 800;

    /**
     * These limits are passed as the bounds to both decodeBitmapFromFile and scale.
     */
    protected int maxOutputWidth;
    protected int maxOutputHeight;

    protected abstract Activity getRootActivity();

    protected abstract void showProgressDialog();

    protected abstract void dismissProgressDialog();

    /**
     * The host must pass these codes back unchanged. Once the result is OK,
     * handleRootActivityResultIntent ignores any other code.
     */
    public static final int REQUEST_TAKE_FROM_CAMERA = 10086;
    public static final int REQUEST_TAKE_FROM_ALBUM = 10087;

    /**
     * The handler's message payload. NONE and CANCEL go to the callback, and each other value
     * shows a toast.
     */
    public static enum ErrorType {
        NONE,
        NO_CAMERA_DEVICE,
        NO_CAMERA_APP_FOUND,
        NO_ALBUM_APP_FOUND,
        SAVE_IMAGE_FAILED,
        CANCEL,
        FORMAT_NOT_SUPPORT
    }

    protected CallBack callback;

    /**
     * The format used when the result is saved at quality 100. It is PNG unless setCompressFormat
     * changes it.
     */
    protected Bitmap.CompressFormat compressFormat
            = Bitmap.CompressFormat.PNG;

    /**
     * Method to take picture from camera.
     *
     * @param outFile The file the camera writes the picture to.
     */
    public void takePictureFromCamera(File outFile) {
        // The path is stored before the feature checks, so the result handling later reads the
        // camera's output from this path.
        this.filePath = outFile.getAbsolutePath();
        if (PhoneUtils.hasSystemFeature(getRootActivity(), PackageManager.FEATURE_CAMERA)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The raw capture intent is checked here, because a chooser wrapping it would resolve
            // anyway.
            if (PhoneUtils.resolveActivity(getRootActivity(), intent)) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
                intent = Intent.createChooser(intent, getRootActivity().getString(R.string.str_complete_action_using));
                getRootActivity().startActivityForResult(intent, REQUEST_TAKE_FROM_CAMERA);
            } else {
                // Errors go through the handler rather than a direct toast, so they share the
                // dialog dismissal and dispatch used by every other outcome.
                message = handler.obtainMessage();
                message.obj = ErrorType.NO_CAMERA_APP_FOUND;
                handler.sendMessage(message);
            }
        } else {
            message = handler.obtainMessage();
            message.obj = ErrorType.NO_CAMERA_DEVICE;
            handler.sendMessage(message);
        }
    }

    /**
     * Method to take picture from album.
     */
    public void takePictureFromAlbum() {
        Intent intent = new Intent();
        // ACTION_OPEN_DOCUMENT exists only from KitKat on, so older releases use the GET_CONTENT
        // picker.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        // The plain intent is checked, as a chooser always resolves.
        if (PhoneUtils.resolveActivity(getRootActivity(), intent)) {
            intent = Intent.createChooser(intent, getRootActivity().getString(R.string.str_complete_action_using));
            getRootActivity().startActivityForResult(intent, REQUEST_TAKE_FROM_ALBUM);
        } else {
            message = handler.obtainMessage();
            message.obj = ErrorType.NO_ALBUM_APP_FOUND;
            handler.sendMessage(message);
        }
    }

    /**
     * The worker thread writes this and the handler's NONE case reads it. By the time NONE is
     * sent, it holds the output path.
     */
    private String filePath = "";

    /**
     * Holds the message most recently built by any method. Each path obtains a fresh one from the
     * handler before sending.
     */
    protected Message message;

    /**
     * The handler is bound to the looper of the thread that constructs the picker, so the
     * callbacks and toasts run there. A failing dismissProgressDialog is logged and does not stop
     * the dispatch.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                dismissProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ErrorType errorType = (ErrorType) msg.obj;
            switch (errorType) {
                case NONE:
                    // At this point filePath is the saved output file, set just before the save.
                    callback.pictureTaken(filePath);
                    break;
                case NO_CAMERA_DEVICE:
                    ToastUtils.showToast(getRootActivity(), R.string.msg_no_camera);
                    break;
                case NO_CAMERA_APP_FOUND:
                    ToastUtils.showToast(getRootActivity(), R.string.msg_no_camera_app);
                    break;
                case NO_ALBUM_APP_FOUND:
                    ToastUtils.showToast(getRootActivity(), R.string.msg_no_album_app);
                    break;
                case SAVE_IMAGE_FAILED:
                    ToastUtils.showToast(getRootActivity(), R.string.msg_save_image_error);
                    break;
                case CANCEL:
                    callback.cancelTakePicture();
                    break;
                case FORMAT_NOT_SUPPORT:
                    ToastUtils.showToast(getRootActivity(), R.string.msg_format_not_support);
                    break;
            }
            return true;
        }
    });

    /**
     * Method to handle the result of an activity.
     *
     * @param requestCode The request code.
     * @param resultCode  The result code.
     * @param resultIntent  The result intent.
     * @param outFile     The file the resulting picture is saved to.
     */
    public void handleRootActivityResultIntent(final int requestCode, final int resultCode, final Intent resultIntent, final File outFile) {

        // Any result that is not OK is reported as CANCEL, whatever its request code, because this
        // check runs before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            message = handler.obtainMessage();
            message.obj = ErrorType.CANCEL;
            handler.sendMessage(message);
            return;
        }

        if (requestCode != REQUEST_TAKE_FROM_ALBUM && requestCode != REQUEST_TAKE_FROM_CAMERA) {
            return;
        }

        // The dialog is shown through a posted runnable, so it appears on the calling thread after
        // this method returns. By then the worker may already be running.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    showProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Decoding and saving run off the calling thread, and each exit path sends a message to
        // the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // It stays 0 for an album pick whose file uri names no existing file.
                    int orientation = 0;

                    // for gallery
                    if (requestCode == REQUEST_TAKE_FROM_ALBUM) {
                        Uri uri = resultIntent.getData();
                        if (uri == null) {
                            message = handler.obtainMessage();
                            message.obj = ErrorType.CANCEL;
                            handler.sendMessage(message);
                            return;
                        }

                        // Resolves the picked uri to the path that the decode step reads.
                        filePath = BitmapUtils.getImgPathFromUri(getRootActivity(), uri);
                        // Orientation is read from the uri for non-file schemes and from the
                        // file's EXIF for file uris; a missing file is left to the decode below,
                        // which reports it. A uri with no scheme throws here and ends as CANCEL
                        // through the outer catch.
                        if (uri.getScheme().compareToIgnoreCase("file") != 0) {
                            orientation = BitmapUtils.getBitmapOrientation(getRootActivity(), uri);
                        } else if (new File(filePath).isFile()) {
                            orientation = BitmapUtils.getBitmapOrientation(filePath);
                        }

                    }

                    // for camera
                    if (requestCode == REQUEST_TAKE_FROM_CAMERA) {
                        // The camera wrote to the path stored by takePictureFromCamera, so the
                        // orientation is read from there.
                        orientation = BitmapUtils.getBitmapOrientation(filePath);
                    }

                    Bitmap originBitmap = null;
                    Bitmap bitmap = null;
                    try {
                        // Decode, scale and rotate share one catch, so a failure in any of them is
                        // reported as FORMAT_NOT_SUPPORT rather than CANCEL.
                        originBitmap = BitmapUtils.decodeBitmapFromFile(filePath, maxOutputWidth, maxOutputHeight);
                        originBitmap = BitmapUtils.scale(originBitmap, maxOutputWidth, maxOutputHeight);
                        bitmap = BitmapUtils.adjustBitmapOrientation(originBitmap, orientation);
                        // The path switches to the output file only after the image is ready, so a
                        // decode failure leaves filePath pointing at the source.
                        filePath = outFile.getAbsolutePath();
                    } catch (Exception e) {
                        e.printStackTrace();
                        message = handler.obtainMessage();
                        message.obj = ErrorType.FORMAT_NOT_SUPPORT;
                        handler.sendMessage(message);
                        return;
                    }

                    try {
                        // Quality 100 is passed whatever the format. On success, NONE makes the
                        // handler pass filePath to the callback.
                        BitmapUtils.saveBitmapToFile(bitmap, filePath, compressFormat, 100);
                        message = handler.obtainMessage();
                        message.obj = ErrorType.NONE;
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        message = handler.obtainMessage();
                        message.obj = ErrorType.SAVE_IMAGE_FAILED;
                        handler.sendMessage(message);
                    } finally {
                        // The bitmap is recycled after both a successful and a failed save, once
                        // the save has finished with it.
                        BitmapUtils.recycleBitmap(bitmap);
                    }
                } catch (Exception e) {
                    // Any other failure, such as a null result intent or a uri with no scheme, is
                    // reported as CANCEL.
                    e.printStackTrace();
                    message = handler.obtainMessage();
                    message.obj = ErrorType.CANCEL;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    public int getMaxOutputWidth() {
        return maxOutputWidth;
    }

    public void setMaxOutputWidth(int maxOutputWidth) {
        this.maxOutputWidth = maxOutputWidth;
    }

    public int getMaxOutputHeight() {
        return maxOutputHeight;
    }

    public void setMaxOutputHeight(int maxOutputHeight) {
        this.maxOutputHeight = maxOutputHeight;
    }

    public CallBack getCallback() {
        return callback;
    }

    public void setCallback(CallBack callback) {
        this.callback = callback;
    }

    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    public void setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
    }

    /**
     * Receives results on the handler's thread. It must be set before a result arrives, because
     * the handler calls it without a null check.
     */
    public interface CallBack {

        public void pictureTaken(String filePath);

        public void cancelTakePicture();
    }
}
