/*
 * Static helpers that read facts about the running app and installed packages from the
 * PackageManager, ActivityManager and resources. Most catch failures and return a fallback: a
 * default version, an empty name or process name, a null icon, or false. isCurrentProcessName
 * builds on getCurrentProcessName, and getAppIconBitmap on getAppIcon.
 */
package com.common.utils.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.common.utils.R;

import java.util.Iterator;
import java.util.List;

/**
 * 应用相关操作工具类
 */
public class AppUtils {

    /**
     * 获取版本名称
     *
     * @param context 上下文
     * @return 应用版本名
     */
    public static String getVersionName(Context context) {
        // Returned unchanged when the package lookup throws NameNotFoundException.
        String versionName = "1.0.0";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * 获取App名称
     *
     * @param context 上下文
     * @return 应用名称
     */
    public static String getAppName(Context context) {
        String appName = "";
        try {
            // Any exception leaves the empty string as the result.
            appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;

    }

    /**
     * 获取App图标
     *
     * @param context 上下文
     * @return 应用图标
     */
    public static Drawable getAppIcon(Context context) {
        Drawable icon = null;
        try {
            icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;

    }

    /**
     * 获取应用图标bitmap对象
     *
     * @param context 上下文
     * @return 应用图标
     */
    public static Bitmap getAppIconBitmap(Context context) {
        Drawable icon = getAppIcon(context);
        // Only a BitmapDrawable wraps a Bitmap that can be handed back directly; other drawable
        // types give null rather than being drawn into a new bitmap.
        if (null != icon && icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        return null;
    }

    /**
     * 判断是否在国内运行
     *
     * @param context 上下文
     * @return true 在国内运行
     */
    public static boolean isRunWidthChinese(Context context) {
        // Reads a boolean resource, so the answer comes from the build's resource values, not from
        // locale or location at run time.
        return context.getResources().getBoolean(R.bool.bool_run_in_china);
    }

    /**
     * 获取当前进程名称
     *
     * @param cxt 上下文
     * @param pid 进程ID
     * @return 进程名称
     */
    public static String getCurrentProcessName(Context cxt, int pid) {
        String processName = "";
        try {
            ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            // Scans running processes for the given pid and stops at the first match; no match, or
            // any exception including a null list, returns the empty string.
            Iterator<ActivityManager.RunningAppProcessInfo> i = list.iterator();
            while (i.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = i.next();
                if (info.pid == pid) {
                    processName = info.processName;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return processName;
    }

    /**
     * 获取当前进程名称是否符合
     *
     * @param cxt 上下文
     * @param aPkgName 进程名称后缀
     * @return true进程名称符合
     */
    public static boolean isCurrentProcessName(Context cxt, String aPkgName) {
        boolean matches = false;
        // An empty suffix returns false without looking up the process. Example: a process named
        // "com.example.app:remote" matches ":remote" and also "app:remote", but not
        // "com.example.app".
        if (!TextUtils.isEmpty(aPkgName)) {
            String cuurentName = getCurrentProcessName(cxt, android.os.Process.myPid());
            if (!TextUtils.isEmpty(cuurentName)) {
                matches = cuurentName.endsWith(aPkgName);
            }
        }
        return matches;
    }

    /**
     * 手机是否安装指定应用
     *
     * @param context 上下文
     * @param id      应用包名
     * @return true安装了指定应用
     */
    public static boolean hasInstalledSpecifiedApp(Context context, String id) {
        PackageManager pm = context.getPackageManager();
        // Lists every installed package and compares names ignoring case, so "COM.EXAMPLE" matches
        // "com.example"; a null id never matches.
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(id))
                return true;
        }
        return false;
    }

    public static  boolean isDebuggable(Context context){
        boolean debuggable = false;
        if(context != null){
            try {
                ApplicationInfo appinfo = context.getApplicationInfo();
                // The FLAG_DEBUGGABLE bit reflects the manifest's debuggable setting; a null
                // context gives false, which LogUtils turns into PUBLISH mode.
                debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return debuggable;
    }
}
