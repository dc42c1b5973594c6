/*
 * Reads a String value from the app's manifest meta-data through PackageManager.
 */
package com.common.utils.metadata;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataUtils {
    public MetaDataUtils() {

    }

    /**
     * 获取AndroidMenifest.xml中<application>中<meta-data>的值
     */
    public static String getMetaDataOfApplication(Context context, String keyName) {
        String resultData = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key or a non-string value gives null; any exception, such as metaData
            // being null when none is declared, keeps the empty string.
            resultData = info.metaData.getString(keyName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultData;
    }
}
