/*
 * Robolectric tests of the photo reflection app's main flows: picking an album picture from the
 * launcher, choosing mirror modes, dragging, saving, sharing, closing, and the banner and
 * interstitial ad rules. Most tests open MirrorActivity with a generated PNG path in the "data"
 * extra, then read the view's private mirrorMode and the adapter's currentPosition by reflection.
 * assertShows compares the current mode, the highlighted thumbnail and the overlay image against a
 * reference mode built by MirrorModeFactory. Work that finishes on a background thread is awaited
 * by polling while the main looper is idled. The static hasShowAd is set before each open so that
 * interstitial logic runs only where a test wants it.
 */
package com.obvovan.photoreflection;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.common.google.GoogleAdUtils;
import com.google.android.gms.ads.InterstitialAd;
import com.obvovan.photoreflection.mirrormode.BaseMirrorMode;
import com.obvovan.photoreflection.mirrormode.MirrorModeFactory;
import com.obvovan.photoreflection.mirrormode.MirrorModeUpDownWater;
import com.obvovan.photoreflection.util.FileUtil;
import com.obvovan.photoreflection.widget.MirrorView;
import com.umeng.onlineconfig.OnlineConfigAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EditorAppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MirrorActivity> ctl;
    private MirrorActivity ed;
    private MirrorView mirror;

    /**
     * Writes a solid red PNG of the given size to the same cache file each time, replacing the
     * previous one.
     */
    private File png(int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        File f = new File(app.getCacheDir(), "in.png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }

    /**
     * Polls up to 1000 times at 10 ms, about ten seconds, idling the main looper so results posted
     * from background work get delivered. It then asserts the condition.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private void open(Intent intent) {
        ctl = Robolectric.buildActivity(MirrorActivity.class, intent).setup();
        ed = ctl.get();
        mirror = ed.findViewById(R.id.mirror_view);
        shadowOf(getMainLooper()).idle();
    }

    private void open() throws Exception {
        // Marks the interstitial as already shown so resuming the editor does not try to show it.
        MirrorActivity.hasShowAd = true;
        open(new Intent(app, MirrorActivity.class).putExtra("data", png(400, 400).getPath()));
    }

    private BaseMirrorMode mode() {
        return ReflectionHelpers.getField(mirror, "mirrorMode");
    }

    private RecyclerView row() {
        return ed.findViewById(R.id.rcy_mode);
    }

    private void assertShows(int pos) {
        // The unit sizes only serve to build a reference mode whose class and overlay resource id
        // are compared.
        BaseMirrorMode expected = MirrorModeFactory.createMirrorMode(pos, 1, 1, 1, 1);
        assertEquals(expected.getClass(), mode().getClass());
        for (int i = 0; i < row().getChildCount(); i++) {
            View item = row().getChildAt(i);
            // An item counts as chosen only when its background is the pressed colour; exactly the
            // item at pos may have it.
            boolean chosen = item.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) item.getBackground()).getColor() == ed.getResources().getColor(R.color.bg_mirror_mode_press);
            assertEquals(row().getChildAdapterPosition(item) == pos, chosen);
        }
        ImageView overlay = ed.findViewById(R.id.img_mirror);
        // A reference mode with resource id 0 has no overlay, so the image view must be empty.
        if (expected.getResourceId() == 0) {
            assertNull(overlay.getDrawable());
        } else {
            assertEquals(expected.getResourceId(), shadowOf(overlay.getDrawable()).getCreatedFromResId());
        }
    }

    private void click(int id) {
        ed.findViewById(id).performClick();
    }

    @Test
    public void albumResultFromLauncherOpensEditorWithScaledPicture() throws Exception {
        // A fake gallery is registered for the open-document intent so the album button has
        // something to resolve and its chooser can be started.
        Intent album = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "gallery";
        info.activityInfo.name = "Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(album, info);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_album).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // A 1600x1200 picture is returned as the album result; the launcher then writes its output
        // file and starts the editor with that path.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(1600, 1200))));
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MirrorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(FileUtil.getOutputFile().getPath(), next.getStringExtra("data"));
        open(next);
        // The picture arrives at 800x600, half of each side, keeping its 4:3 ratio.
        assertEquals(800, mirror.getBitmmapWidth());
        assertEquals(600, mirror.getBitmapHeight());
    }

    @Test
    public void editorStartsInWaterModeAndShowsBannerOnceLoaded() throws Exception {
        MirrorActivity.hasShowAd = true;
        // Only created, not resumed, so the banner can be checked as hidden before it has loaded.
        ctl = Robolectric.buildActivity(MirrorActivity.class,
                new Intent(app, MirrorActivity.class).putExtra("data", png(300, 200).getPath())).create();
        assertEquals(View.GONE, ctl.get().findViewById(R.id.adView).getVisibility());
        ctl.start().resume().visible();
        ed = ctl.get();
        mirror = ed.findViewById(R.id.mirror_view);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, ed.findViewById(R.id.adView).getVisibility());
        assertTrue(mode() instanceof MirrorModeUpDownWater);
        assertShows(0);
        // The gap between the first two thumbnails equals the divider_space dimension.
        assertEquals(ed.getResources().getDimensionPixelSize(R.dimen.divider_space),
                row().getChildAt(1).getLeft() - row().getChildAt(0).getRight());
        assertEquals(300, mirror.getBitmmapWidth());
        assertTrue(mirror.getWidth() > 0);
        assertEquals(mirror.getWidth(), mirror.getHeight());
        // The analytics log must contain a session resume entry naming the editor class.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(l -> l.msg.equals("session resume " + MirrorActivity.class.getName())));
    }

    @Test
    public void thumbnailClickAndRandomSetModeHighlightAndOverlay() throws Exception {
        open();
        row().findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        assertShows(4);
        click(R.id.btn_random);
        shadowOf(getMainLooper()).idle();
        // Random selection must land in positions 0 to 9, and the chosen mode, highlight and
        // overlay must agree with it.
        int chosen = ReflectionHelpers.getField(row().getAdapter(), "currentPosition");
        assertTrue(chosen >= 0 && chosen < 10);
        assertShows(chosen);
    }

    @Test
    public void dragPansPictureWithFingerAndStopsAtEdge() throws Exception {
        long t = SystemClock.uptimeMillis();
        // A MirrorView with no picture receives a drag first; the test only requires that this
        // does not throw.
        MirrorView bare = new MirrorView(app);
        bare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        bare.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 130, 0));
        open();
        // Copied so later changes to the mode's rectangle do not alter the starting values.
        Rect start = new Rect(mode().getRectBitmap());
        mirror.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        mirror.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 130, 0));
        Rect moved = mode().getRectBitmap();
        // In this setup a 30 px drag downward moves the source rectangle up by 10, and left stays
        // the same because x did not change.
        assertEquals(start.top - 10, moved.top);
        assertEquals(start.left, moved.left);
        // Dragging on far past the edge must stop the rectangle at top 0 with its height
        // unchanged, so it slides without shrinking.
        for (int y = 160; y < 2000; y += 30) {
            mirror.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertEquals(0, mode().getRectBitmap().top);
        assertEquals(start.height(), mode().getRectBitmap().height());
    }

    @Test
    public void saveWritesPictureAndToasts() throws Exception {
        open();
        click(R.id.btn_save);
        String ok = app.getString(com.common.utils.R.string.msg_save_successfully);
        await(() -> ok.equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles();
        assertEquals(1, saved.length);
        Bitmap b = BitmapFactory.decodeFile(saved[0].getPath());
        View shown = ed.findViewById(R.id.final_mirror_view);
        // The saved image has exactly the size of final_mirror_view.
        assertEquals(shown.getWidth(), b.getWidth());
        assertEquals(shown.getHeight(), b.getHeight());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i ->
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && Uri.fromFile(saved[0]).equals(i.getData())));
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.equals("event btn_save")));
    }

    @Test
    public void shareWritesPngAndOpensShareSheet() throws Exception {
        open();
        click(R.id.btn_share);
        await(() -> shadowOf(ed).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(ed).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File file = FileUtil.getCacheFile();
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared file must begin with the PNG signature bytes.
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(4, in.read(head));
        }
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
    }

    @Test
    public void backCloses() throws Exception {
        open();
        click(R.id.btn_back);
        assertTrue(ed.isFinishing());
    }

    @Test
    public void interstitialShownOnceOnResumeWhenLoadedAndChannelAllows() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity is set up first, then the interstitial is taken from GoogleAdUtils' static
        // field to count its shows.
        InterstitialAd ad = ReflectionHelpers.getStaticField(GoogleAdUtils.class, "interstitial");
        MirrorActivity.hasShowAd = false;
        open(new Intent(app, MirrorActivity.class).putExtra("data", png(50, 50).getPath()));
        // A pause and resume with hasShowAd false shows the interstitial once.
        ctl.pause().resume();
        assertEquals(1, ad.getShowCount());

        // With this channel in metadata and a cached online-config value "0", resuming marks the
        // ad as shown while the show count stays at 1.
        Bundle meta = new Bundle();
        meta.putString("UMENG_CHANNEL", "Baidu");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        app.getSharedPreferences(OnlineConfigAgent.CACHE_NAME, 0).edit().putString("showAdOfBaidu", "0").commit();
        MirrorActivity.hasShowAd = false;
        ctl.pause().resume();
        assertTrue(MirrorActivity.hasShowAd);
        assertEquals(1, ad.getShowCount());

        // Once the interstitial is cleared, resuming leaves hasShowAd false.
        GoogleAdUtils.clearInterstitialAd();
        MirrorActivity.hasShowAd = false;
        ctl.pause().resume();
        assertFalse(MirrorActivity.hasShowAd);
    }
}
