package com.adsdk.core.ads.splash;

import android.view.View;

import com.adsdk.core.ads.common.AdError;

/**
 * The SDK caller's listener for a splash ad. onAdSplashView hands over the view to put on screen.
 */
public interface AdListener {
    void onAdSplashView(View view);

    void onAdShow();

    void onAdClick();

    void onAdSkip();

    void onAdTimeOver();

    void onAdError(AdError error);
}
