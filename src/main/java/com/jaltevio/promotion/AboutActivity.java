/*
 * Shows an About screen with the app's icon, name and version, four action rows and a back button,
 * all routed to one click handler. initVariable looks up the header views, wires the listeners and
 * fills the header from AppUtils. onClick dispatches on the view id, runs the action, then logs a
 * MobclickAgent event for it. Sharing builds its text from a string resource plus a link chosen by
 * AppUtils.isRunWidthChinese, and the promotion row hands off to PromotionSDK.openPromotion.
 */
package com.jaltevio.promotion;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.google.GooglePlayUtils;
import com.common.saveshare.ShareActivityUtils;
import com.common.utils.app.AppUtils;
import com.umeng.activity.BaseUmengActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;

public class AboutActivity extends BaseUmengActivity implements View.OnClickListener{

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_about;
    }

    private ImageView imgIcon;
    private TextView tvAppName;
    private TextView tvAppVersionName;

    /**
     * Must run before initVariable sets the header, otherwise the three fields are still null.
     */
    private void findView(){
        imgIcon = (ImageView)findViewById(R.id.img_app_icon);
        tvAppName = (TextView)findViewById(R.id.tv_app_name);
        tvAppVersionName = (TextView)findViewById(R.id.tv_app_version);
    }

    @Override
    protected void initVariable(Bundle savedInstanceState) {

        findView();

        findViewById(R.id.rl_about_website).setOnClickListener(this);
        findViewById(R.id.rl_about_share).setOnClickListener(this);
        findViewById(R.id.rl_about_promotion).setOnClickListener(this);
        findViewById(R.id.rl_about_rating).setOnClickListener(this);

        findViewById(R.id.btn_back).setOnClickListener(this);

        imgIcon.setImageDrawable(AppUtils.getAppIcon(getApplicationContext()));
        tvAppName.setText(AppUtils.getAppName(getApplicationContext()));
        tvAppVersionName.setText(AppUtils.getVersionName(getApplicationContext()));

    }

    /**
     * Each branch runs its action first and logs its analytics event after it, so an exception
     * from the action skips the event.
     */
    @Override
    public void onClick(View v) {
        //点击事件
        if(v.getId() == R.id.btn_back){
            //关闭界面
            onBackPressed();

            MobclickAgent.onEvent(getApplicationContext(),"btn_about_back");

        }else if(v.getId() == R.id.rl_about_website){
            //网站
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PromotionConfig.WebSiteCOM));
            startActivity(intent);

            MobclickAgent.onEvent(getApplicationContext(),"btn_about_website");

        }else if(v.getId() == R.id.rl_about_share){
            //分享
            share();

            MobclickAgent.onEvent(getApplicationContext(),"btn_about_share");

        }else if(v.getId() == R.id.rl_about_rating){
            //评分
            if(AppUtils.isRunWidthChinese(getApplicationContext())){
                GooglePlayUtils.getRatingOfMarket(AboutActivity.this);
            }else{
                GooglePlayUtils.getRating(AboutActivity.this);
            }
            MobclickAgent.onEvent(getApplicationContext(),"btn_about_rating");

        }else if(v.getId() == R.id.rl_about_promotion){
            //更多应用
            PromotionSDK.openPromotion(AboutActivity.this);

            MobclickAgent.onEvent(getApplicationContext(),"btn_about_promotion");
        }

    }


    /**
     * Formats the resource text with the app name as argument 0, then appends a space and either
     * the website or the GooglePlayUtils URL for this app. Exceptions are only printed. If
     * formatting fails, the message stays empty. If only the link lookup fails, the formatted text
     * is shared without a link. Sharing happens in every case.
     */
    public void share(){

        String sName = AppUtils.getAppName(getApplicationContext());
        String shareMessage = "";

        try{
            shareMessage = MessageFormat.format(getString(R.string.str_share_content), sName);
            if(AppUtils.isRunWidthChinese(getApplicationContext())){
                shareMessage += " " + PromotionConfig.WebSiteCOM;
            }else{
                shareMessage += " " + GooglePlayUtils.getGooglePlayUrlOfApp(getApplicationContext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        //开始分享
        ShareActivityUtils.shareText(this, shareMessage);
    }

}
