/*
 * Robolectric tests for the com.common.utils helpers, each run against the test application and
 * its shadows. The areas covered are mode-gated logging, file copy and delete, closing several
 * closeables, reading streams into text, shared preferences, unit conversion and screen fractions,
 * the device-id fallback, package and process checks, and metadata, resource and matrix lookups.
 * The write and read helpers handle files as UTF-8 text. The only state changed here that outlives
 * a test is LogUtils' static mode, and its test restores that mode.
 */
package com.common.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.common.utils.app.AppUtils;
import com.common.utils.device.PhoneUtils;
import com.common.utils.dpi.DPIUtil;
import com.common.utils.file.FileUtils;
import com.common.utils.io.IoUtils;
import com.common.utils.matrix.MatrixUtils;
import com.common.utils.metadata.MetaDataUtils;
import com.common.utils.resources.ResourcesUtils;
import com.common.utils.sharedpreferences.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Creates parent directories first so nested paths such as a/b/c can be written, then returns
     * the file itself.
     */
    private static File write(File f, String s) throws IOException {
        f.getParentFile().mkdirs();
        return Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8)).toFile();
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void logUtilsLogsOnlyInDebug() {
        // The static mode starts as PUBLISH, and nothing is logged in it. The finally block puts
        // it back so later tests see the default.
        assertEquals(LogUtils.Mode.PUBLISH, LogUtils.CURRENT_MODE);
        LogUtils.e("LT", "release");
        assertTrue(ShadowLog.getLogsForTag("LT").isEmpty());
        LogUtils.setCurrentMode(LogUtils.Mode.DEBUG);
        try {
            LogUtils.w("LT", "debug");
            assertEquals("debug", ShadowLog.getLogsForTag("LT").get(0).msg);
        } finally {
            LogUtils.setCurrentMode(LogUtils.Mode.PUBLISH);
        }
    }

    @Test
    public void fileUtilsCopyAndDelete() throws IOException {
        File dir = new File(app.getFilesDir(), "d");
        // A long input with a non-ASCII character checks that the copy keeps the bytes intact, not
        // just plain ASCII.
        File in = write(new File(dir, "in"), "abc\u00e9".repeat(900));
        File out = new File(dir, "new");
        assertTrue(FileUtils.copyFile2OtherFile(in.getPath(), out.getPath()));
        assertEquals(read(in), read(out));
        // The target is first filled with 9000 bytes, more than the input holds, so an equal
        // result proves the second copy truncates rather than overwriting only the front.
        write(out, "x".repeat(9000));
        assertTrue(FileUtils.copyFile2OtherFile(in, out));
        assertEquals(read(in), read(out));
        // A missing source and a directory used as source must both return false.
        assertFalse(FileUtils.copyFile2OtherFile(new File(dir, "none"), out));
        assertFalse(FileUtils.copyFile2OtherFile(dir, out));

        FileUtils.createNoMediaFile(dir.getPath());
        // For a directory that does not exist, nothing is created; only the existing directory
        // gets its .nomedia file.
        FileUtils.createNoMediaFile(dir.getPath() + "/none");
        assertTrue(new File(dir, ".nomedia").isFile());
        assertFalse(new File(dir, "none").exists());
        write(new File(dir, "a/b/c"), "c");
        // Deleting inside a missing path returns false. deleteFolder removes the whole nested
        // tree, and on a missing folder it still returns true.
        assertFalse(FileUtils.deleteFileInDirectory(dir.getPath() + "/none"));
        assertTrue(FileUtils.deleteFolder(dir.getPath()));
        assertFalse(dir.exists());
        assertTrue(FileUtils.deleteFolder(dir.getPath()));

        // The parent directory is created but the file is not.
        File pic = FileUtils.getExtStoragePicturesFile("f", "p.png");
        assertTrue(pic.getParentFile().isDirectory());
        assertFalse(pic.exists());
    }

    @Test
    public void closeUtilsClosesAllDespiteFailure() {
        boolean[] closed = new boolean[1];
        // The null entry is skipped and the IOException from the second closeable must not stop
        // the third from being closed.
        CloseUtils.close(null, () -> { throw new IOException("x"); }, () -> closed[0] = true);
        assertTrue(closed[0]);
    }

    @Test
    public void ioUtilsReadsWholeTextOrNull() {
        String s = "\u4e2d\u6587ab".repeat(700);
        assertEquals(s, IoUtils.inputStream2String(new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8)), "UTF-8"));
        // Yields three bytes and then throws on every later read, so the failure comes in the
        // middle of the text; the helper must return null, not the partial text.
        InputStream failing = new InputStream() {
            int n;
            public int read() throws IOException {
                if (n == 3) throw new IOException();
                return "abc".charAt(n++);
            }
            // Bulk reads deliver one byte per call, so the exception is reached through the bulk
            // path as well.
            public int read(byte[] b, int o, int l) throws IOException {
                if (n == 3) throw new IOException();
                b[o] = (byte) read();
                return 1;
            }
        };
        assertNull(IoUtils.inputStream2String(failing, "UTF-8"));
    }

    @Test
    public void sharedPreferencesRoundTripPerFile() {
        assertTrue(SharedPreferencesUtils.putString(app, "a", "s", "v"));
        SharedPreferencesUtils.putInt(app, "a", "i", 7);
        // 1L << 40 is beyond the int range, so the round trip proves the long is stored whole.
        SharedPreferencesUtils.putLong(app, "a", "l", 1L << 40);
        SharedPreferencesUtils.putBoolean(app, "a", "b", true);
        SharedPreferences p = app.getSharedPreferences("a", 0);
        // Getters take either a preferences object or a context plus a file name. File "b" has no
        // "s" key, so the default "d" comes back, which shows values are kept per file.
        assertEquals("v", SharedPreferencesUtils.getString(p, "s", "d"));
        assertEquals(7, SharedPreferencesUtils.getInt(p, "i", 0));
        assertEquals(1L << 40, SharedPreferencesUtils.getLong(app, "a", "l", 0));
        assertTrue(SharedPreferencesUtils.getBoolean(app, "a", "b", false));
        assertEquals("d", SharedPreferencesUtils.getString(app, "b", "s", "d"));
    }

    @Test
    @Config(qualifiers = "w300dp-h500dp-xxhdpi")
    public void dpiRoundsAndPhonePercentClamps() {
        // Results round to nearest: 0.5 dp × 3 = 1.5 → 2, 4 px / 3 = 1.33 → 1, 5 px / 3 = 1.67 →
        // 2; sp uses the same factor here.
        assertEquals(30, DPIUtil.dip2px(10));
        assertEquals(2, DPIUtil.dip2px(0.5f));
        assertEquals(1, DPIUtil.px2dip(4));
        assertEquals(2, DPIUtil.px2dip(5));
        assertEquals(2, DPIUtil.sp2px(0.5f));
        assertEquals(2, DPIUtil.px2sp(5));
        assertEquals(1500, PhoneUtils.getScreenHeight());
        // 1500 × 0.333 = 499.5 gives 499, so the screen fraction is cut down, not rounded; 900 ×
        // 0.5 = 450.
        assertEquals(499, PhoneUtils.percentOfScreenHeight(0.333f));
        assertEquals(450, PhoneUtils.percentOfScreenWidth(0.5f));
        // A fraction of 0, a negative one or one above 1 falls back to the full screen size.
        for (float f : new float[]{0, -1, 1.5f}) {
            assertEquals(1500, PhoneUtils.percentOfScreenHeight(f));
            assertEquals(900, PhoneUtils.percentOfScreenWidth(f));
        }
        Intent view = new Intent("x.VIEW");
        // False until an activity with a matching filter is registered; the filter carries
        // CATEGORY_DEFAULT because implicit intents resolve only to activities with that category.
        assertFalse(PhoneUtils.resolveActivity(app, view));
        ComponentName c = new ComponentName("x.y", "x.y.A");
        IntentFilter f = new IntentFilter("x.VIEW");
        f.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, f);
        assertTrue(PhoneUtils.resolveActivity(app, view));
    }

    @Test
    public void deviceIdFallsBackToAndroidIdWithoutPhoneState() {
        // Without permission to read phone state, getDeviceInfo returns the secure ANDROID_ID
        // value.
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        assertEquals("a1", PhoneUtils.getDeviceInfo(app));
    }

    @Test
    public void appUtilsRules() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        // The package-name match ignores case, a mere prefix does not match, and null gives false.
        assertTrue(AppUtils.hasInstalledSpecifiedApp(app, "COM.Android.Vending"));
        assertFalse(AppUtils.hasInstalledSpecifiedApp(app, "com.android"));
        assertFalse(AppUtils.hasInstalledSpecifiedApp(app, null));

        // A trailing part of the current process name matches; a ":push" suffix the process lacks,
        // and the empty string, do not.
        assertTrue(AppUtils.isCurrentProcessName(app, ".photoreflection"));
        assertFalse(AppUtils.isCurrentProcessName(app, ":push"));
        assertFalse(AppUtils.isCurrentProcessName(app, ""));

        // Follows FLAG_DEBUGGABLE in the application info; a null context gives false.
        assertFalse(AppUtils.isDebuggable(app));
        assertFalse(AppUtils.isDebuggable(null));
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(AppUtils.isDebuggable(app));
    }

    @Test
    public void metaDataAndResourcesLookups() {
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // No metadata bundle gives "", while a bundle that lacks the key gives null; the two cases
        // differ.
        info.metaData = null;
        assertEquals("", MetaDataUtils.getMetaDataOfApplication(app, "K"));
        info.metaData = new Bundle();
        info.metaData.putString("K", "v");
        assertEquals("v", MetaDataUtils.getMetaDataOfApplication(app, "K"));
        assertNull(MetaDataUtils.getMetaDataOfApplication(app, "other"));

        // The id is looked up from prefix plus suffix, where the suffix may be a string or an int.
        // A name that is not found gives 0, and asking the name of an unknown id throws.
        int id = ResourcesUtils.getDrawableId(app, "img_push_", "small_icon");
        assertEquals(com.obvovan.library_umeng_analytics.R.drawable.img_push_small_icon, id);
        assertEquals("img_push_small_icon", ResourcesUtils.getDrawableName(app, id));
        assertEquals(0, ResourcesUtils.getDrawableId(app, "img_none_", 3));
        assertThrows(Resources.NotFoundException.class, () -> ResourcesUtils.getDrawableName(app, 0x7f7f0000));
    }

    @Test
    public void matrixValuesByIndex() {
        Matrix m = new Matrix();
        // Values are stored row by row, so indices 0, 2, 3, 4 and 5 hold scale X 1, translate X 3,
        // skew Y 4, scale Y 5 and translate Y 6.
        m.setValues(new float[]{1, 2, 3, 4, 5, 6, 0, 0, 1});
        assertEquals(1, MatrixUtils.getScaleX(m), 0);
        assertEquals(5, MatrixUtils.getScaleY(m), 0);
        assertEquals(3, MatrixUtils.getTranslationX(m), 0);
        assertEquals(6, MatrixUtils.getTranslationY(m), 0);
        assertEquals(4, MatrixUtils.getMatrixValue(m, Matrix.MSKEW_Y), 0);
    }
}
