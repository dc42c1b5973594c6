package com.common.utils.bitmap;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.common.utils.CloseUtils;
import com.common.utils.file.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Bitmap处理工具类: decoding, scaling, turning and saving pictures. Failures throw, so callers can
 * tell them apart.
 */
public class BitmapUtils {

    /**
     * The file path behind a file: Uri, or behind a content: Uri of the media store or of its
     * documents provider.
     */
    public static String getImgPathFromUri(Activity activity, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = queryString(activity, uri, MediaStore.Images.Media.DATA);
        if (path == null) {
            throw new IllegalArgumentException("No file behind " + uri);
        }
        return path;
    }

    /**
     * The orientation in degrees that the media store keeps for the picture, 0 if it has none.
     */
    public static int getBitmapOrientation(Activity activity, Uri uri) {
        String orientation = queryString(activity, uri, MediaStore.Images.ImageColumns.ORIENTATION);
        return orientation == null ? 0 : Integer.parseInt(orientation);
    }

    private static String queryString(Context context, Uri uri, String column) {
        uri = toMediaStoreUri(uri);
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int index = cursor.getColumnIndex(column);
            return index >= 0 && cursor.moveToFirst() ? cursor.getString(index) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * A document "image:<id>" of the media documents provider (asked for from KitKat on) stands for
     * the media store's image <id>; any other Uri stands for itself.
     */
    private static Uri toMediaStoreUri(Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            String[] document = DocumentsContract.getDocumentId(uri).split(":");
            if ("image".equals(document[0])) {
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(document[1]));
            }
        }
        return uri;
    }

    /**
     * The EXIF orientation of the picture file, in degrees.
     */
    public static int getBitmapOrientation(String path) throws IOException {
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Decodes the file sampled down by powers of two, as far as it stays at least maxWidth by
     * maxHeight.
     */
    public static Bitmap decodeBitmapFromFile(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("Cannot decode " + path);
        }
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("Cannot decode " + path);
        }
        return bitmap;
    }

    /**
     * Scales the bitmap down to fit inside maxWidth by maxHeight, keeping its aspect ratio.
     */
    public static Bitmap scale(Bitmap bitmap, int maxWidth, int maxHeight) {
        float ratio = Math.min(maxWidth * 1.0f / bitmap.getWidth(), maxHeight * 1.0f / bitmap.getHeight());
        if (ratio >= 1) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Turns the bitmap clockwise by the given degrees.
     */
    public static Bitmap adjustBitmapOrientation(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void saveBitmapToFile(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) throws IOException {
        saveBitmapToFile(bitmap, new File(path), format, quality);
    }

    public static void saveBitmapToFile(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(format, quality, out)) {
                throw new IOException("Cannot write " + file);
            }
        } finally {
            CloseUtils.close(out);
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Saves the bitmap as a JPEG into the public camera pictures (DCIM/Camera), its name starting
     * with prefix, and tells the media scanner.
     */
    public static File saveToCameraAndNotify(Context context, Bitmap bitmap, String prefix) throws IOException {
        String name = prefix + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date()) + ".jpg";
        File file = FileUtils.getExtStorageDCIMFile("Camera", name);
        saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.JPEG, 100);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}
