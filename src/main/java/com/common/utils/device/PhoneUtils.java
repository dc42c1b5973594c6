/*
 * Device and screen helpers. initPhone must run first: it caches the default display's density,
 * scaled density and pixel size in static fields, and the screen getters and percentage helpers
 * throw IllegalArgumentException until it has. The device id is cached lazily on first request;
 * the remaining methods query the system on each call.
 */
package com.common.utils.device;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Description：手机相关工具类
 */

public class PhoneUtils {

    /**
     * Shared static cache filled by initPhone; the values reflect the display at that moment and
     * are not refreshed unless initPhone runs again.
     */
    private static Display defaultDisplay;
    private static float density = 1.0f;
    private static float scaledDensity = 1.0f;
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    private static String IMEI = "";
    /**
     * Set only at the end of initPhone, after every cached value is written.
     */
    private static boolean hasInit = false;

    /**
     * 注册屏幕信息
     *
     * @param context 上下文
     */
    public static void initPhone(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        defaultDisplay = windowManager.getDefaultDisplay();
        // Width and height are those of the orientation current at this call.
        defaultDisplay.getMetrics(metric);
        scaledDensity = metric.scaledDensity;
        screenWidth = metric.widthPixels;
        screenHeight = metric.heightPixels;
        density = metric.density;
        hasInit = true;

    }

    /**
     * 机器字体密度
     *
     * @return 字体密度
     */
    public static float getScaledDensity() {
        if (!hasInit) {
            throw new IllegalArgumentException("没有初始化，需要在Application的onCreate方法中调用PhoneUtils.initPhone方法");
        }
        return scaledDensity;
    }

    /**
     * 机器像度密度
     *
     * @return 像度密度
     */
    public static float getDensity() {
        if (!hasInit) {
            throw new IllegalArgumentException("没有初始化，需要在Application的onCreate方法中调用PhoneUtils.initPhone方法");
        }
        return density;
    }

    /**
     * 获取屏幕的宽度
     *
     * @return 屏幕的宽度
     */
    public static int getScreenWidth() {
        if (!hasInit) {
            throw new IllegalArgumentException("没有初始化，需要在Application的onCreate方法中调用PhoneUtils.initPhone方法");
        }
        return screenWidth;
    }

    /**
     * 获取屏幕的高度
     *
     * @return 屏幕的高度
     */
    public static int getScreenHeight() {
        if (!hasInit) {
            throw new IllegalArgumentException("没有初始化，需要在Application的onCreate方法中调用PhoneUtils.initPhone方法");
        }
        return screenHeight;
    }

    /**
     * @param cxt 上下文
     * @return 手机IMEI码
     */
    public static String getDeviceInfo(Context cxt) {
        // The lookup runs only while the cache is empty, so a found id is reused; if both sources
        // give null, the next call tries again.
        if (TextUtils.isEmpty(IMEI)) {
            try {
                TelephonyManager tm = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
                // Needs phone-state permission. A SecurityException lands in the catch, which
                // falls back to ANDROID_ID as well.
                IMEI = tm.getDeviceId();
                if (IMEI == null) {
                    IMEI = Settings.Secure.getString(cxt.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            } catch (Exception e) {
                IMEI = Settings.Secure.getString(cxt.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        return IMEI;
    }

    /**
     * 获取机型
     *
     * @return 机型
     */
    public static String getModel() {
        // Build.MODEL is a fixed build property, so no init or context is needed.
        return android.os.Build.MODEL;
    }

    /**
     * 获取屏幕高度的百分之多少
     *
     * @param percent 第一个参数百分比
     * @return int 多少百分比的像素
     */
    public static int percentOfScreenHeight(float percent) {
        if (!hasInit) {
            throw new IllegalArgumentException("没有初始化，需要在Application的onCreate方法中调用PhoneUtils.initPhone方法");
        }
        // Out-of-range values fall back to the whole dimension. Example with a 1920-pixel height:
        // 0.5 gives 960, 0 or 1.5 gives 1920, and 0.333 gives 639 after the cast truncates 639.36.
        if (percent <= 0 || percent > 1) {
            percent = 1f;
        }
        return (int) (getScreenHeight() * percent);
    }

    /**
     * 获取屏幕宽度的百分之多少
     *
     * @param percent 第一个参数百分比
     * @return int 多少百分比的像素
     */
    public static int percentOfScreenWidth(float percent) {
        if (!hasInit) {
            throw new IllegalArgumentException("没有初始化，需要在Application的onCreate方法中调用PhoneUtils.initPhone方法");
        }
        // Same clamping as percentOfScreenHeight, applied to the cached width.
        if (percent <= 0 || percent > 1) {
            percent = 1f;
        }
        return (int) (getScreenWidth() * percent);
    }


    /**
     * 获取系统状态栏的高度，无法正确获取返回0
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    public static int getHeightOfStatusBar(Context context) {
        int heightOfStauteBar = 0;
        try {
            // Reads the status bar's dimension resource id by reflection from the platform's
            // internal resource class, then resolves it to pixels for this context; any failure,
            // such as the class or field being absent, leaves 0.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(obj).toString());
            heightOfStauteBar = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return heightOfStauteBar;
    }

    /**
     * 判断系统是否支持指定功能
     *
     * @param context     上下文
     * @param featureName 指定功能的名称
     * @return true 支持指定功能
     */
    public static boolean hasSystemFeature(Context context, String featureName) {
        // featureName is a PackageManager feature string such as FEATURE_CAMERA.
        return context.getPackageManager().hasSystemFeature(featureName);
    }

    /**
     * 判断intent是否匹配到对应的activity
     *
     * @param context 上下文
     * @param intent  Intent
     * @return true 匹配到对应的activity
     */
    public static boolean resolveActivity(Context context, Intent intent) {
        // True when the PackageManager finds an activity to handle the intent.
        return intent.resolveActivity(context.getPackageManager()) == null ? false : true;
    }
}
