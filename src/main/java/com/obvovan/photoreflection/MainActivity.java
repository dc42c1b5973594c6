/*
 * On creation it wires the album, camera and about buttons and starts the interstitial ad, the
 * promotion and push, push with the app's debuggable flag. The picker starts the album or camera,
 * gets every activity result forwarded from onActivityResult, and answers through pictureTaken,
 * which opens MirrorActivity with the file path, or cancelTakePicture, which does nothing.
 */
package com.obvovan.photoreflection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.common.google.GoogleAdUtils;
import com.common.imagepicker.BaseAndroidImagePicker;
import com.common.imagepicker.v4.AndroidImagePicker;
import com.common.utils.app.AppUtils;
import com.jaltevio.promotion.AboutUtils;
import com.jaltevio.promotion.PromotionSDK;
import com.obvovan.photoreflection.util.FileUtil;
import com.umeng.activity.BaseUmengActivity;
import com.umeng.push.PushManager;

/**
 * Launcher: takes a picture from the album or the camera and opens the editor with it.
 */
public class MainActivity extends BaseUmengActivity implements View.OnClickListener, BaseAndroidImagePicker.CallBack {

    private AndroidImagePicker imagePicker;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initVariable(Bundle savedInstanceState) {
        // This activity is both the host that starts the pickers and the callback that receives
        // their outcome.
        imagePicker = new AndroidImagePicker(this, this);
        findViewById(R.id.btn_album).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_about).setOnClickListener(this);

        GoogleAdUtils.initInterstitialAd(this, getString(R.string.interstitial_ad_unit_id));
        PromotionSDK.initPromotion(this, null);
        PushManager.startPush(this, AppUtils.isDebuggable(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_album:
                imagePicker.takePictureFromAlbum();
                break;
            case R.id.btn_camera:
                // FileUtil.getOutputFile() is asked again when the result arrives; both calls must
                // name the same file, since the camera writes here and the result is saved to the
                // file given there.
                imagePicker.takePictureFromCamera(FileUtil.getOutputFile());
                break;
            case R.id.btn_about:
                AboutUtils.openAbout(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.handleRootActivityResultIntent(requestCode, resultCode, data, FileUtil.getOutputFile());
    }

    @Override
    public void pictureTaken(String filePath) {
        Intent intent = new Intent(this, MirrorActivity.class);
        // The path travels under the extra key "data", which the receiving activity has to read
        // with that same key.
        intent.putExtra("data", filePath);
        startActivity(intent);
    }

    @Override
    public void cancelTakePicture() {
    }
}
