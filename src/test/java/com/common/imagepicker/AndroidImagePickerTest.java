/*
 * Drives the v4 AndroidImagePicker with HostActivity as both its activity and its callback,
 * against a fake media store and, in one test, a fake media documents provider. Each test either
 * starts a pick and reads the chooser the host launched, or feeds handleRootActivityResultIntent a
 * result and waits through run for a callback or a toast. Saved pictures are then checked for size
 * and for where the red half ended up, which shows how they were scaled and turned.
 */
package com.common.imagepicker;

import static com.common.imagepicker.BaseAndroidImagePicker.*;
import static android.app.Activity.*;
import static android.content.pm.PackageManager.FEATURE_CAMERA;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.ResolveInfo;
import android.database.*;
import android.graphics.*;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.*;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.common.activity.HostActivity;
import com.common.imagepicker.v4.AndroidImagePicker;
import com.common.utils.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;

@RunWith(RobolectricTestRunner.class)
public class AndroidImagePickerTest {
    HostActivity host;
    AndroidImagePicker picker;
    ShadowPackageManager pm;
    File out;
    static File src;
    /**
     * One fake app, registered for each intent a test wants resolved; an intent with none
     * registered finds no handler.
     */
    ResolveInfo app = ShadowResolveInfo.newResolveInfo("a", "a", "a.A");

    @Before
    public void setUp() {
        host = Robolectric.setupActivity(HostActivity.class);
        picker = new AndroidImagePicker(host, host);
        pm = shadowOf(host.getPackageManager());
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), app); // the system's chooser
        out = new File(host.getCacheDir(), "out.png");
        // src is static so the provider classes, which Robolectric creates with no reference to
        // this test, can put its path in their rows.
        src = new File(host.getCacheDir(), "src.jpg");
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    // the media store: the album's picture, and the scan the camera intent asks for
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION});
            // Each query answers one row with src's path; the orientation is 90 for a Uri ending
            // in 42 and 180 for any other.
            c.addRow(new Object[]{src.getPath(), "42".equals(u.getLastPathSegment()) ? "90" : "180"});
            return c;
        }
        public Bundle call(String m, String a, Bundle e) {
            Bundle b = new Bundle();
            b.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(a)));
            return b;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    // the media documents provider: its rows have no file path
    public static class Documents extends Media {
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID});
            c.addRow(new Object[]{DocumentsContract.getDocumentId(u)});
            return c;
        }
    }

    // w x h picture, left half red, right half blue
    void picture(File f, int w, int h, int exif) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.BLUE);
        Paint p = new Paint();
        p.setColor(Color.RED);
        // Red covers x from 0 to w / 2, so a turn can be read from where red lands.
        c.drawRect(0, 0, w / 2, h, p);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, o);
        }
        ExifInterface e = new ExifInterface(f.getPath());
        e.setAttribute(ExifInterface.TAG_ORIENTATION, "" + exif);
        e.saveAttributes();
    }

    // the saved picture is w x h with red at (x, y)
    void assertSaved(int w, int h, int x, int y) {
        assertEquals(out.getPath(), host.taken);
        Bitmap b = BitmapFactory.decodeFile(out.getPath());
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
        assertTrue(Color.red(b.getPixel(x, y)) > 200 && Color.blue(b.getPixel(x, y)) < 50);
        assertTrue(host.getSupportFragmentManager().getFragments().isEmpty());
    }

    String s(int id) {
        return host.getString(id);
    }

    String run(Runnable r) throws Exception {
        host.taken = null;
        host.cancelled = false;
        ShadowToast.reset();
        r.run();
        // Waits up to 500 rounds of 10 ms, idling the main looper each time, until a picture, a
        // cancel or a toast arrives.
        for (int i = 0; i < 500 && host.taken == null && !host.cancelled && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    String result(int request, int code, Intent data, File to) throws Exception {
        return run(() -> picker.handleRootActivityResultIntent(request, code, data, to));
    }

    Intent startedChooser(int request) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(request, started.requestCode);
        assertEquals(s(R.string.str_complete_action_using), started.intent.getCharSequenceExtra(Intent.EXTRA_TITLE));
        return started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void albumPictureIsScaledTurnedAndSaved() throws Exception {
        Intent album = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        pm.addResolveInfoForIntent(album, app);
        picker.takePictureFromAlbum();
        Intent sent = startedChooser(REQUEST_TAKE_FROM_ALBUM);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, sent.getAction());
        assertEquals("image/*", sent.getType());

        picture(src, 4000, 2000, 0);
        // Trace: a Uri ending in 1 gets orientation 180, so the 4000 by 2000 picture comes back
        // 800 by 400, and turned half way round, its red left half lands on the right, where (700,
        // 200) lies.
        assertNull(result(REQUEST_TAKE_FROM_ALBUM, RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")), out));
        assertSaved(800, 400, 700, 200);
    }

    @Test
    public void documentPictureIsItsMediaStoreImage() throws Exception {
        String authority = "com.android.providers.media.documents";
        // The documents provider's rows have no path, so the picture is only found if document
        // image:42 is mapped to media store image 42.
        Robolectric.setupContentProvider(Documents.class, authority);
        picture(src, 1600, 800, 0);
        Uri document = DocumentsContract.buildDocumentUri(authority, "image:42");
        assertNull(result(REQUEST_TAKE_FROM_ALBUM, RESULT_OK, new Intent().setData(document), out));
        // Image 42 has orientation 90: the 1600 by 800 picture turns clockwise to 800 by 1600, is
        // saved as 400 by 800, and its red left half becomes the top, which holds (200, 10).
        assertSaved(400, 800, 200, 10);
    }

    @Test
    public void cameraPictureIsTurnedUprightPerExif() throws Exception {
        pm.setSystemFeature(FEATURE_CAMERA, true);
        pm.addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), app);
        picker.takePictureFromCamera(out);
        Intent sent = startedChooser(REQUEST_TAKE_FROM_CAMERA);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, sent.getAction());
        assertEquals(Uri.fromFile(out), sent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        picture(out, 1600, 800, ExifInterface.ORIENTATION_ROTATE_90);
        // The camera returns no data; out holds the picture, and its EXIF ROTATE_90 yields the
        // same 400 by 800 upright result as the media store's 90 did.
        assertNull(result(REQUEST_TAKE_FROM_CAMERA, RESULT_OK, null, out));
        assertSaved(400, 800, 200, 10);
    }

    @Test
    public void missingCameraOrAppsToast() throws Exception {
        // With no album app registered, the picker toasts instead of starting anything.
        assertEquals(s(R.string.msg_no_album_app), run(picker::takePictureFromAlbum));
        // Without the camera feature, and then with it but no capture app, the two camera toasts
        // differ.
        assertEquals(s(R.string.msg_no_camera), run(() -> picker.takePictureFromCamera(out)));
        pm.setSystemFeature(FEATURE_CAMERA, true);
        assertEquals(s(R.string.msg_no_camera_app), run(() -> picker.takePictureFromCamera(out)));
        assertNull(shadowOf(host).getNextStartedActivityForResult());
    }

    @Test
    public void cancelAndFailures() throws Exception {
        result(REQUEST_TAKE_FROM_ALBUM, RESULT_CANCELED, null, out);
        assertTrue(host.cancelled);
        // An OK result with no data Uri also counts as a cancel.
        result(REQUEST_TAKE_FROM_ALBUM, RESULT_OK, new Intent(), out);
        assertTrue(host.cancelled);

        File text = new File(host.getCacheDir(), "a.txt");
        new FileOutputStream(text).close();
        // An empty file holds no picture, so decoding fails with the format toast.
        assertEquals(s(R.string.msg_format_not_support),
                result(REQUEST_TAKE_FROM_ALBUM, RESULT_OK, new Intent().setData(Uri.fromFile(text)), out));
        picture(src, 100, 50, 0);
        assertEquals(s(R.string.msg_save_image_error),
                result(REQUEST_TAKE_FROM_ALBUM, RESULT_OK, new Intent().setData(Uri.fromFile(src)), new File(text, "x.png")));
    }
}
