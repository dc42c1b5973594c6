/*
 * Loads the promotion data and opens the promotion screen. initPromotion returns at once when app
 * data is already present. Otherwise it sets up the image loader, records version and package in
 * PromotionConfig, and sends two GET requests whose parsed results go into DataCenterOfPromotion.
 * Only the app-list request reports back to the listener, so the ad list may still be loading or
 * absent when the listener fires. openPromotion depends on that same app list through hasData.
 */
package com.jaltevio.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jaltevio.promotion.entity.HotAdEntity;
import com.jaltevio.promotion.entity.HotAppEntity;
import com.jaltevio.promotion.entity.ResponseResult;
import com.jaltevio.promotion.utils.JaltevioHttp;
import com.jaltevio.promotion.utils.JaltevioImageLoader;
import com.common.utils.ToastUtils;
import com.common.utils.app.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class PromotionSDK {

    /**
     * Receives true only when the app list ended up non-empty, and false on a parse error, an HTTP
     * failure or an empty list.
     */
    public static interface PromotionSDKListener{
        public void completeInitData(boolean sucess);
    }

    /***
     * 初始化Promotion，获取hot app
     * @param context
     */
    public static void initPromotion(Context context,final PromotionSDKListener listener){
        //检查数据时候完整
        if(hasData()){
            if(listener != null){
                listener.completeInitData(true);
            }
            return;
        }

        ImageLoader.getInstance().init(JaltevioImageLoader.createImageLoaderConfiguration(context));

        PromotionConfig.appVersion = AppUtils.getVersionName(context);
        PromotionConfig.appPackageName = context.getPackageName();

        JaltevioHttp jaltevioHttp = new JaltevioHttp();
        jaltevioHttp.get(PromotionConfig.getApplistsUrl(context),null,new JaltevioHttp.JaltevioHttpCallback(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try{
                    Gson gson = new Gson();
                    ResponseResult<ArrayList<HotAppEntity>> responseResult = gson.fromJson(responseString,
                            new TypeToken<ResponseResult<ArrayList<HotAppEntity>>>(){}.getType());
                    // A null data field is stored as null. getAppLists later turns that into an
                    // empty list, and hasData reports false.
                    DataCenterOfPromotion.getInstance().setAppLists(responseResult.getData());

                    if(listener != null){
                        listener.completeInitData(hasData());
                    }

                }catch (JsonSyntaxException e){
                    e.printStackTrace();

                    if(listener != null){
                        listener.completeInitData(false);
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                if(listener != null){
                    listener.completeInitData(false);
                }
            }
        });

        // Ad errors are only printed or ignored and the listener is not told. A missing ad list
        // just leaves out the ad pager row in the adapters.
        jaltevioHttp.get(PromotionConfig.getAdlistsUrl(context),null,new JaltevioHttp.JaltevioHttpCallback(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try{
                    Gson gson = new Gson();
                    ResponseResult<ArrayList<HotAdEntity>> responseResult = gson.fromJson(responseString,
                            new TypeToken<ResponseResult<ArrayList<HotAdEntity>>>(){}.getType());
                    DataCenterOfPromotion.getInstance().setAdLists(responseResult.getData());
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                //do nothing

            }
        });

    }

    /**
     * 打开 promotion
     * 需先调用initPromotion,然后才调用此方法
     * @param context
     */
    public static void openPromotion(Context context){
        if(hasData()){
            Intent in = new Intent(context.getApplicationContext(),PromotionActivity.class);
            if (!(context instanceof Activity)) {
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(in);
        }else{
            ToastUtils.showToast(context,R.string.str_no_promotion);
        }
    }

    /**
     * Tests the app list only; ads are optional.
     */
    public static boolean hasData(){
        return DataCenterOfPromotion.getInstance().hasAppLists();
    }


}
