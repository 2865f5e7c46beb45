/*
 * Runs a splash ad from delivery to close. showAd stores the FeedbackItem in adData, reports the
 * load, creates one SplashView with this object as its click listener, hands the view to the
 * AdListener and starts the clock in startTime. Callbacks from the view for show, skip, time-over,
 * click, touch, move and slide go to the AdListener and are reported through AdReporter. The
 * shared flags closeReported, clickReported and errorSent keep those reports from repeating, and
 * shown gates skip, time-over and click handling until reportShow sets it. Load, init and general
 * errors are turned into AdError for the listener.
 */
package com.adsdk.core.ads.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.adsdk.core.ads.AdBase;
import com.adsdk.core.ads.common.AdError;
import com.adsdk.core.ads.common.Params;
import com.adsdk.core.ads.common.listener.ClickListener;
import com.adsdk.core.ads.common.view.SplashView;
import com.adsdk.core.config.constant.SdkInfo;
import com.adsdk.core.report.ErrorInfo;
import com.adsdk.core.report.EventTracker.AdEventType;
import com.adsdk.core.util.AdMediaHelper;
import com.adsdk.core.util.AdReporter;
import com.adsdk.core.util.Checker;
import com.adsdk.core.util.ClickHelper;
import com.adsdk.core.util.TouchHelper;
import com.adsdk.core.util.track.TrackCallback;
import com.adsdk.core.util.track.TrackEvent;
import com.adsdk.core.util.track.TrackHelper;
import com.adsdk.data.bean.ClickInfo;
import com.adsdk.data.bean.FeedbackItem;
import com.adsdk.data.bean.LoadError;

public abstract class BaseSplashAd extends AdBase implements ClickListener {
    /**
     * When null, no listener callback fires, and skip, time-over and click handling return early.
     */
    public AdListener adListener;
    /**
     * Set only by reportShow and cleared by release.
     */
    public boolean shown;
    /**
     * Held between 3000 and 5000 by the constructor, and getDelayMillis derives its value from it.
     */
    public int timeoutMillis;
    public SplashView splashView;
    public boolean errorSent;
    /**
     * Shared by onSkip and onTimeOver, so only the first of the two sends a close report.
     */
    public boolean closeReported = false;
    public final TrackCallback trackCallback = new TrackCallback() {
        @Override
        public void onTrack(TrackEvent event) {
            // Track events are only handled when the ad runs in an Activity
            if (BaseSplashAd.this.context instanceof Activity) {
                TrackHelper.handleTrackEvent(event, BaseSplashAd.this.adData, (Activity) BaseSplashAd.this.context);
            }
        }
    };
    public Activity activity;
    public String adId;
    /**
     * Set in showAd after the view is attached; the show event and close reports measure elapsed
     * time from it.
     */
    public long startTime;

    /**
     * Only the first accepted click sends reportClick; later clicks still send reportTouch and
     * notify the listener.
     */
    public boolean clickReported;
    public FeedbackItem adData;

    public BaseSplashAd(Activity activity, Params params) {
        super(activity, params);
        this.activity = activity;
        this.adId = params.getAdId();
        // Keep the timeout between 3 and 5 seconds
        this.timeoutMillis = params.getTimeout();
        // For example, 1000 becomes 3000, 8000 becomes 5000 and 4000 is kept.
        if (this.timeoutMillis < 3000) {
            this.timeoutMillis = 3000;
        }
        if (this.timeoutMillis > 5000) {
            this.timeoutMillis = 5000;
        }
    }

    @Override
    public void release() {
        super.release();
        shown = false;
        if (splashView != null) {
            splashView.shown();
        }
        TrackHelper.trackRelease(adData);
    }

    @Override
    public void onLoadError(LoadError error) {
        super.onLoadError(error);
        if (adListener != null) {
            adListener.onAdError(new AdError(error.getCode(), error.getErrorMsg()));
        }
    }

    @Override
    public void onSkip() {
        // A skip before the ad has been shown, or with no listener, is ignored.
        if (adListener == null || !shown) {
            return;
        }
        adListener.onAdSkip();
        if (!closeReported) {
            closeReported = true;
            // Passes 1 here, where onTimeOver passes 2 for the same report.
            AdReporter.reportClose(adData, System.currentTimeMillis() - startTime,
                    1, "3", adParams.getAppId());
        }
        if (splashView != null) {
            splashView.close(false);
        }
    }

    @Override
    public void onTimeOver() {
        if (adListener == null || !shown) {
            return;
        }
        adListener.onAdTimeOver();
        if (!closeReported) {
            closeReported = true;
            AdReporter.reportClose(adData, System.currentTimeMillis() - startTime, 2, "3", adParams.getAppId());
        }
        if (splashView != null) {
            splashView.close(false);
        }
    }

    @Override
    public void onInit(LoadError error) {
        super.onInit(error);
        if (adListener != null) {
            adListener.onAdError(new AdError(error.getCode(), error.getErrorMsg()));
        }
    }

    @Override
    public long getDelayMillis() {
        // For example, 5000 gives 3500 and 3000 gives 1500, so the clamp keeps the result at 1500
        // or more.
        return timeoutMillis - 1500;
    }

    @Override
    public void onError(ErrorInfo error) {
        if (adListener != null) {
            adListener.onAdError(new AdError(error.getCode(), error.getMsg()));
        }
    }

    @Override
    public void onAdShow() {
        // Second-price slots need a valid bid price
        if (adData != null && adData.getBidType() == 2 && !isPriceValid(adData, bidPrice)
                && !errorSent && adListener != null) {
            errorSent = true;
            reportInvalidPrice();
        }
        reportBidResult(adData, 1, bidPrice, 0);
        // reportShow sets shown before onAdShow is called, so the listener hears of the show only
        // once.
        if (adListener != null && !shown) {
            reportShow(adData);
            adListener.onAdShow();
        }
    }

    public void reportShow(FeedbackItem item) {
        // This event sits before the shown check, so it is sent on every call.
        AdReporter.reportEvent(adData, adParams, 2, 2, getAdType(), System.currentTimeMillis() - startTime, SdkInfo.VERSION, 1);
        if (shown) {
            return;
        }
        shown = true;
        AdReporter.reportStatus(item, AdEventType.SHOW, adParams.getAppId());
    }

    @Override
    public void onClick(FeedbackItem item, int downX, int downY, int upX, int upY, boolean isManual, boolean isShake) {
        // A plain click closes the view with skip true and uses type 0.
        handleClick(true, item, downX, downY, upX, upY, isManual, 0.0, 0.0, isShake, 0);
    }

    public void handleClick(boolean skip, FeedbackItem item, int downX, int downY, int upX, int upY, boolean isManual, double degreeX, double degreeY, boolean isShake, int type) {
        if (adListener == null || !shown || item == null) {
            return;
        }
        // An automatic click must pass Checker.check, while a manual one skips that check.
        if (!isManual && !Checker.check(item)) {
            return;
        }
        TrackHelper.trackTouch(adData, trackCallback);
        boolean touchFlag = TouchHelper.getTouchFlag(isManual, adData);
        int clickType = ClickHelper.getClickType(activity, item, touchFlag, type == 1, adParams.getAppId(), "3", adParams.getPlaceId(), 1, clickOptions);
        AdReporter.reportTouch(item, isManual, downX, downY, upX, upY, getAdType(), clickType, adParams.getAppId(), 1, isShake, touchFlag);
        this.adListener.onAdClick();
        if (!clickReported) {
            // The tilt degrees go into ClickInfo's down coordinates. Only onSlide passes values
            // other than 0.0.
            ClickInfo clickInfo = new ClickInfo(item.getIndex());
            clickInfo.setDownX(degreeX);
            clickInfo.setDownY(degreeY);
            AdReporter.reportClick(item, AdEventType.CLICK, downX, downY, upX, upY, clickInfo, -999, -999, -999, -999, adParams.getAppId());
            clickReported = true;
        }
        if (splashView != null) {
            // Every accepted click closes the view, and skip is passed through to it.
            splashView.close(skip);
        }
    }

    @Override
    public void onTouch(int type, double degree, View view, int downX, int downY, int upX, int upY) {
        // type, degree and view are ignored. Each touch counts as a manual click with type 2, so
        // the shake flag is false.
        handleTouch(false, adData, downX, downY, upX, upY, true, 2);
    }

    public void handleTouch(boolean skip, FeedbackItem item, int downX, int downY, int upX, int upY, boolean isManual, int type) {
        // The shake flag is true only when type is 1.
        handleClick(skip, item, downX, downY, upX, upY, isManual, 0.0, 0.0, type == 1, type);
    }

    @Override
    public void onMove(FeedbackItem item, int downX, int downY, int upX, int upY, boolean isShake) {
        // isShake is used both as the manual flag and to choose the type. A shake gives manual
        // true with type 1. Otherwise manual is false, so the item must pass Checker.check.
        handleTouch(true, item, downX, downY, upX, upY, isShake, isShake ? 1 : 0);
    }

    @Override
    public void onSlide(double degreeX, double degreeY) {
        // A slide passes -999 for all four coordinates and sends the slide degrees. It counts as
        // manual, uses type 3 and closes without skip.
        handleClick(false, adData, -999, -999, -999, -999, true, degreeX, degreeY, false, 3);
    }

    public void reportInvalidPrice() {
        if (adListener != null) {
            // The error is delivered only through the listener and is not reported through
            // AdReporter.
            adListener.onAdError(new AdError(402136, "二价计费广告位，未传入价格或传入值无效"));
        }
    }

    @Override
    public int getSplashType() {
        return 2;
    }

    @Override
    public String getAdType() {
        return "3";
    }

    @Override
    public void showAd(final FeedbackItem item) {
        // adData must be set before the view can call back, because the show and click handlers
        // read it.
        adData = item;
        AdReporter.reportLoad(getAdType(), item, 1);
        AdReporter.reportStatus(item, AdEventType.LOADED, adParams.getAppId());
        // The item's show time is stamped before the view is shown, while startTime is taken only
        // after attaching.
        item.setShowTime(System.currentTimeMillis());
        if (splashView == null) {
            splashView = new SplashView(activity, adParams);
            splashView.setSplashClickListener(this);
        }
        splashView.show(item, adParams.getAppId());
        attachSplashView();
        startTime = System.currentTimeMillis();
        // Items with a video URL are also passed to AdMediaHelper.
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            AdMediaHelper.showAd(item);
        }
    }

    public void attachSplashView() {
        if (adListener != null) {
            // With no listener, the created view is not handed to anyone.
            adListener.onAdSplashView(splashView);
        }
    }
}
