/*
 * Loads banner ads and keeps one shared interstitial ad that reloads itself. initInterstitialAd
 * must run before showInterstitialAd. Each close of the interstitial starts a new load, so the
 * next show can have an ad ready. clearInterstitialAd detaches the listener and drops the shared
 * reference.
 */
package com.common.google;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GoogleAdUtils {

    /**
     * The single interstitial shared by every static method. It is null until initInterstitialAd
     * runs and again after clearInterstitialAd.
     */
    private static InterstitialAd interstitial;

    public static void loadBannerAd(final AdView adView) {
        if (adView != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The view becomes visible only once an ad loads, so a banner that gets no ad keeps
            // the visibility its layout gave it.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
            });

        }
    }

    public static void initInterstitialAd(Context context, String interstitialId) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(interstitialId);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloading on close lets a shown ad be replaced straight away for the next
                // showInterstitialAd call.
                loadInterstitialAd();
            }
        });
        loadInterstitialAd();
    }

    private static void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    public static boolean isInterstitialAdLoaded() {
        return interstitial != null && interstitial.isLoaded();
    }

    public static void showInterstitialAd() {
        if (interstitial == null) {
            throw new ExceptionInInitializerError("Initial method should be called beforehand.");
        }
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            // If no ad is ready, a new load is started instead of showing anything.
            loadInterstitialAd();
        }
    }

    public static void clearInterstitialAd() {
        if (interstitial != null) {
            interstitial.setAdListener(null);
        }
        interstitial = null;
    }
}
