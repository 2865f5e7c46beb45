package com.adsdk.core.ads;

import android.app.Activity;
import android.content.Context;

import com.adsdk.core.ads.common.Params;
import com.adsdk.core.report.ErrorInfo;
import com.adsdk.core.util.AdReporter;
import com.adsdk.data.bean.FeedbackItem;
import com.adsdk.data.bean.LoadError;

/**
 * Base of the SDK's ads. The caller sets bidPrice for second-price slots and clickOptions, the
 * flags added to the landing page intent.
 */
public abstract class AdBase {
    public Context context;
    public Params adParams;
    public int bidPrice;
    public int clickOptions;

    public AdBase(Activity activity, Params params) {
        this.context = activity;
        this.adParams = params;
    }

    public void release() {
    }

    public void onLoadError(LoadError error) {
    }

    // Init failed
    public void onInit(LoadError error) {
    }

    public abstract long getDelayMillis();

    public abstract void onError(ErrorInfo error);

    public abstract void onAdShow();

    public abstract int getSplashType();

    public abstract String getAdType();

    public abstract void showAd(FeedbackItem item);

    // A price counts when it is above zero
    public boolean isPriceValid(FeedbackItem item, int price) {
        return price > 0;
    }

    public void reportBidResult(FeedbackItem item, int result, int price, int reason) {
        AdReporter.report(item, "act", "bid", "result", result, "price", price, "reason", reason);
    }
}
