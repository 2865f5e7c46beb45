/* Stand-in for the mediation ad SDK (not served by any registry): only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdSlot;

/**
 * One interstitial of an ad id, bound to an activity. A load answers on the main thread and fails
 * when the activity is finishing; a shown ad is a full-screen dialog (ad body, skip and close).
 */
public class GMInterstitialFullAd {
    private final Activity activity;
    private final String adId;
    private boolean loaded;
    private boolean shown;
    private GMInterstitialFullAdListener listener;
    private Dialog dialog;

    public GMInterstitialFullAd(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    public void loadAd(GMAdSlot slot, GMInterstitialFullAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                callback.onInterstitialFullLoadFail(new AdError(1, "activity finishing: " + adId));
            } else {
                loaded = true;
                callback.onInterstitialFullAdLoad();
            }
        });
    }

    public boolean isReady() {
        return loaded && !shown;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (!isReady() || activity.isFinishing()) {
            listener.onInterstitialFullShowFail(new AdError(2, "not ready or activity finishing: " + adId));
            return;
        }
        shown = true;
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView body = new TextView(activity);
        body.setText("Ad " + adId);
        body.setTextColor(Color.WHITE);
        body.setOnClickListener(v -> listener.onInterstitialFullClick());
        Button skip = new Button(activity);
        skip.setText("Skip");
        skip.setOnClickListener(v -> listener.onSkippedVideo());
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onInterstitialFullClosed();
        });
        root.addView(body);
        root.addView(skip);
        root.addView(close);
        dialog.setContentView(root);
        dialog.show();
        listener.onInterstitialFullShow();
    }
}
