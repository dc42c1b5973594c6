/*
 * Robolectric tests that run the save and share background tasks against a hosted activity and
 * check the files, broadcasts, started activities and toasts they produce. Each case hands a
 * bitmap source to a task through run, which waits for the work, drains the main looper, checks
 * the fragment manager is empty and returns the last toast. Saving writes into DCIM/Camera and
 * sends a media-scan broadcast. Sharing writes the given file and, through a listener, opens a
 * chooser that wraps a send intent. Both tests end with an input that makes the task fail and
 * report failure by toast.
 */
package com.common.saveshare;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.*;

import com.common.activity.HostActivity;
import com.common.utils.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
    HostActivity host;
    /**
     * A 20 by 10 bitmap lets the checks tell the two sides apart: the saved file must be 20 wide
     * and the shared file 10 tall.
     */
    Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() {
        host = Robolectric.setupActivity(HostActivity.class);
    }

    String s(int id) {
        return host.getString(id);
    }

    /**
     * The toast log is reset first, so a null return means this task showed no toast, which is
     * what a successful share expects.
     */
    String run(BaseAsyncTask task, BaseBitmapRestore restore) throws Exception {
        ShadowToast.reset();
        // get() blocks until the background work is done; the looper idle that follows runs the
        // completion work posted to the main thread.
        task.execute(restore).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getSupportFragmentManager().getFragments().isEmpty());
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Supplies the shared bitmap as PNG and points the output at the given file.
     */
    ShareBitmap share(File file) {
        return new ShareBitmap() {
            public Bitmap generateBitmap() { return bitmap; }
            public Bitmap.CompressFormat getCompressFormat() { return Bitmap.CompressFormat.PNG; }
            public File getShareFile() { return file; }
        };
    }

    @Test
    public void saveWritesCameraPictureScansAndToasts() throws Exception {
        assertEquals(s(R.string.msg_save_successfully), run(new SaveAsyncTask(host), (SaveBitmap) () -> bitmap));
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles();
        assertEquals(1, saved.length);
        assertEquals(20, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        List<Intent> sent = shadowOf(host.getApplication()).getBroadcastIntents();
        // The newest broadcast must be the scan request for the one saved file.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());

        // A source that yields no bitmap must produce the unsuccessful-save toast.
        assertEquals(s(R.string.msg_save_unsuccessfully), run(new SaveAsyncTask(host), (SaveBitmap) () -> null));
    }

    @Test
    public void shareWritesFileAndOpensShareSheet() throws Exception {
        File file = new File(host.getCacheDir(), "share.png");
        ShareAsyncTask task = new ShareAsyncTask(host);
        // The listener receives the written file and hands it to ShareActivityUtils, which starts
        // the chooser.
        task.setListener(f -> ShareActivityUtils.shareBitmap(host, f));
        assertNull(run(task, share(file)));
        assertEquals(10, BitmapFactory.decodeFile(file.getPath()).getHeight());
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(s(R.string.str_complete_action_using), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // share.png now exists as a regular file, so a path beneath it cannot be created and the
        // write fails. This must show the failure toast and start no activity.
        assertEquals(s(R.string.msg_share_unsuccessfully), run(new ShareAsyncTask(host), share(new File(file, "x.png"))));
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
