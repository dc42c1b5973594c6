/*
 * Shows a decoded photo in a mirror view and lets the user pick one of ten mirror modes, either
 * from a horizontal thumbnail list or at random. It then saves or shares the composed result. Both
 * ways of picking a mode go through updateMirrorMode. That method highlights the thumbnail, builds
 * the mode from the factory using the mirror view's view and bitmap sizes, shows the mode's
 * overlay image and hands the mode to the mirror view. Save and share both render finalMirrorView
 * into a new bitmap and pass it to background tasks. An interstitial ad is offered on resume until
 * the shared static flag is set.
 */
package com.obvovan.photoreflection;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obvovan.photoreflection.adapter.MirrorAdapter;
import com.obvovan.photoreflection.diviver.RecycleViewHorizontalDivider;
import com.obvovan.photoreflection.mirrormode.BaseMirrorMode;
import com.obvovan.photoreflection.mirrormode.MirrorModeFactory;
import com.obvovan.photoreflection.util.FileUtil;
import com.obvovan.photoreflection.widget.MirrorView;
import com.common.google.GoogleAdUtils;
import com.common.saveshare.SaveAsyncTask;
import com.common.saveshare.SaveBitmap;
import com.common.saveshare.ShareActivityUtils;
import com.common.saveshare.ShareAsyncTask;
import com.common.saveshare.ShareBitmap;
import com.google.android.gms.ads.AdView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.channel.GoogleAdEnableCheckUtils;

import java.io.File;
import java.util.Random;

public class MirrorActivity extends BaseAdmobActivity implements MirrorAdapter.OnRecyclerViewItemClickListener {
    @Bind(R.id.mirror_view) MirrorView mirrorView;
    @Bind(R.id.final_mirror_view) View finalMirrorView;
    @Bind(R.id.rcy_mode) RecyclerView rcyMirrorView;
    @Bind(R.id.img_mirror) ImageView imgMirror;
    private MirrorAdapter adapter;
    /**
     * The flag is static, so once it is set it stops the interstitial check for every later
     * instance of this activity in the same process.
     */
    public static boolean hasShowAd = false;
    @Override
    protected int getContentViewResId() {
        return R.layout.activity_water_editor;
    }

    @Override
    protected void initVariable(Bundle savedInstanceState) {
        adView = (AdView) findViewById(R.id.adView);
        GoogleAdUtils.loadBannerAd(adView);
        adapter = new MirrorAdapter(getApplicationContext());
        adapter.setListener(this);
        // A horizontal, non-reversed layout puts the ten mode thumbnails side by side in index
        // order.
        rcyMirrorView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        rcyMirrorView.addItemDecoration(new RecycleViewHorizontalDivider(getResources().getDimensionPixelSize(R.dimen.divider_space)));
        rcyMirrorView.setAdapter(adapter);
        // The image path comes from the "data" extra. decodeFile returns null when the file cannot
        // be decoded, and that null reaches the mirror view unchanged.
        Intent intent = getIntent();
        if(intent != null){
            Bitmap orgBitmap = BitmapFactory.decodeFile(intent.getStringExtra("data"));
            mirrorView.setShowBitmap(orgBitmap);
        }
    }
    @OnClick({R.id.btn_save, R.id.btn_share, R.id.btn_back, R.id.btn_random})
    public void onClick(View v) {
        // All four ids arrive here through the generated ViewBinder, each behind its own
        // debouncing listener.
        switch (v.getId()) {
            case R.id.btn_save:
                MobclickAgent.onEvent(getApplicationContext(), "btn_save");
                SaveAsyncTask saveAsyncTask = new SaveAsyncTask(this);
                saveAsyncTask.execute(saveBitmap);
                break;
            case R.id.btn_share:
                MobclickAgent.onEvent(getApplicationContext(), "btn_share");
                ShareAsyncTask shareAsyncTask = new ShareAsyncTask(this);
                shareAsyncTask.execute(shareBitmap);
                shareAsyncTask.setListener(new ShareAsyncTask.ShareAsyncTaskListener() {
                    @Override
                    public void onShareSuccess(File shareFile) {
                        ShareActivityUtils.shareBitmap(MirrorActivity.this, shareFile);
                    }
                });

                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_random:
                MobclickAgent.onEvent(getApplicationContext(), "btn_random");
                // The generator is seeded with the current time. nextInt(10) gives 0 to 9, which
                // is exactly one value per factory case and per thumbnail, so the factory's
                // fallback branch is never reached from this button.
                Random random = new Random(System.currentTimeMillis());

                int randomPosition = random.nextInt(10);
                updateMirrorMode(randomPosition);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set whenever a loaded ad was found, even if the channel check blocks showing
        // it. So the check runs at most once after an ad has loaded.
        if(!hasShowAd && GoogleAdUtils.isInterstitialAdLoaded()) {
            if (GoogleAdEnableCheckUtils.isShowAd(getApplicationContext())) {
                GoogleAdUtils.showInterstitialAd();
            }
            hasShowAd = true;
        }
    }

    /**
     * Draws finalMirrorView at its current laid-out size. Bitmap.createBitmap rejects a zero width
     * or height, so this only works once the view has been laid out.
     */
    private SaveBitmap saveBitmap = new SaveBitmap() {
        @Override
        public Bitmap generateBitmap() {
            Bitmap bitmap = Bitmap.createBitmap(finalMirrorView.getWidth(),finalMirrorView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            finalMirrorView.draw(canvas);
            return bitmap;
        }

    };
    /**
     * Expects 0 to 9, matching the adapter's ten entries. A new mode object is built on every
     * call, so any pan offset held by the previous mode starts over at the new mode's centered
     * position.
     */
    private void updateMirrorMode(int currentMode) {
        adapter.setCurrentPosition(currentMode);
        BaseMirrorMode mirrorMode =  MirrorModeFactory.createMirrorMode(currentMode,mirrorView.getViewWidth(), mirrorView.getViewHeight(),
                mirrorView.getBitmmapWidth(), mirrorView.getBitmapHeight());
        imgMirror.setImageResource(mirrorMode.getResourceId());
        mirrorView.setMirrorMode(mirrorMode);
    }
    /**
     * Renders the same way as saveBitmap, but into the cache file as PNG. PNG keeps the alpha
     * channel of the ARGB_8888 bitmap.
     */
    private ShareBitmap shareBitmap = new ShareBitmap() {


        @Override
        public File getShareFile() {
            return FileUtil.getCacheFile();
        }

        @Override
        public Bitmap.CompressFormat getCompressFormat() {
            return Bitmap.CompressFormat.PNG;
        }

        @Override
        public Bitmap generateBitmap() {
            Bitmap bitmap = Bitmap.createBitmap(finalMirrorView.getWidth(),finalMirrorView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            finalMirrorView.draw(canvas);
            return bitmap;
        }

    };

    /**
     * Thumbnail taps take the same path as the random button, using the adapter position as the
     * mode number.
     */
    @Override
    public void onItemClick(View view, int position) {
        updateMirrorMode(position);
    }
}
