package com.obvovan.photoreflection;

import com.google.android.gms.ads.AdView;
import com.umeng.activity.BaseUmengActivity;

/**
 * Holds the banner, which a subclass assigns, and resumes, pauses and destroys it with the
 * activity.
 */
public abstract class BaseAdmobActivity extends BaseUmengActivity {

    protected AdView adView;

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
