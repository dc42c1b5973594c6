/*
 * Process-wide promotion settings: the site links, the app version and package name that
 * PromotionSDK.initPromotion fills in, and the list endpoints.
 */
package com.jaltevio.promotion;

import android.content.Context;

import com.common.utils.app.AppUtils;

public class PromotionConfig {

    public static String JaltevioPromotionCacheDir = "PromotionCache";

    /**
     * Keeps this default until initPromotion overwrites it with the installed version name.
     */
    public static String appVersion = "1.0.0";
    public static String appPackageName = "";

    public static String WebSiteCOM = "http://www.promo-site.example";//公司网站
    public static String WeiBo = "http://weibo.cn/promo-account";//微博网址
    public static String WeiXin = "promo-account";//微信公众号

    private static String getAppLists = "http://android-app.promo-site.example/v1/api/applists"; //应用列表
    private static String getAdLists = "http://android-app.promo-site.example/v1/api/adlists"; //广告列表

    private static String getAppLists_zh = "http://android-app.promo-site-cn.example/v1/api/applists"; //应用列表
    private static String getAdLists_zh = "http://android-app.promo-site-cn.example/v1/api/adlists"; //广告列表

    /**
     * Both URL getters return the _zh endpoint when AppUtils.isRunWidthChinese is true for the
     * context, and the default one otherwise.
     */
    public static String getApplistsUrl(Context context){
        return AppUtils.isRunWidthChinese(context) ? getAppLists_zh : getAppLists;
    }

    public static String getAdlistsUrl(Context context){
        return AppUtils.isRunWidthChinese(context) ? getAdLists_zh : getAdLists;
    }

}
