/*
 * Loads and shows full-screen interstitial ads from the mediation SDK through one shared instance,
 * keeping a per-id status and a cached ad object in two maps. A show request checks a global
 * showing flag, an enable switch and the id. If a load for that id is in flight, it marks that
 * load to show when it arrives. Otherwise it shows a ready cached ad, or loads a new one once the
 * SDK's config is available. SDK callbacks then report show, click and completion to the
 * registered listeners and to a one-shot callback, and notifyResult resets the id's state after
 * every ending.
 */
package adsdk.mediation.core.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adsdk.mediation.core.AdLog;
import adsdk.mediation.core.AdSettings;
import adsdk.mediation.core.AdStatus;
import adsdk.mediation.core.ShowResult;

/**
 * 穿山甲插屏广告管理类，支持加载和展示插屏广告，并持有广告状态
 */
public class InterstitialManager {

    /**
     * One-shot callback, set by showWithCallback and cleared at the end of notifyResult, so it
     * gets at most one onComplete; a newer showWithCallback replaces it.
     */
    private InterstitialCallback callback;
    /**
     * Long-lived listeners that get every show, click and complete event before the one-shot
     * callback does.
     */
    private final List<InterstitialCallback> listeners = new ArrayList<>();
    /**
     * Set only while waiting for the SDK config; as long as it is set, loadCheckConfig registers
     * nothing further.
     */
    private ConfigCallback configCallback;
    /**
     * Callback of the most recent load, shared across all ids; show flips its needShow to turn a
     * pending preload into load-and-show.
     */
    private LoadCallback loadCallback;
    /**
     * Last ad passed to showAd; notifyResult does not clear it.
     */
    private Object shownAd;
    /**
     * Ad id to INIT, LOADING or LOADED; ids never seen map to null, which show treats the same as
     * INIT.
     */
    private final HashMap<String, AdStatus> statusMap = new HashMap<>();
    /**
     * Ad id to its latest ad object, or null after a failure or a finished show.
     */
    private final HashMap<String, GMInterstitialFullAd> adMap = new HashMap<>();

    public static InterstitialManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Always builds a new ad object, so any cached ad for this id is replaced.
     */
    private void loadAd(Activity topActivity, String adId, boolean needShow) {
        AdStatus adStatus = statusMap.get(adId);
        GMInterstitialFullAd cacheAd = adMap.get(adId);
        AdLog.AdLogger.d("TO-InterstitialManager", "load: status: " + adStatus + ", cacheAd: " + cacheAd);
        // Marked LOADING before the request so a show arriving meanwhile waits on this load
        // instead of starting another.
        statusMap.put(adId, AdStatus.LOADING);
        final GMInterstitialFullAd ad = new GMInterstitialFullAd(topActivity, adId);
        // Only logs 300 and (int)(300 * 3.0 / 2) = 450; the actual slot comes from
        // AdSettings.adSlot.
        AdLog.AdLogger.d("TO-InterstitialManager", "loadAd: width: " + 300 + ", height: " + (int) (300 * 3.0 / 2));
        loadCallback = new LoadCallback(adId, needShow, topActivity, ad);
        ad.loadAd(AdSettings.adSlot.build(), loadCallback);
        adMap.put(adId, ad);
    }

    public String getDefaultId() {
        List<String> adIds = AdSettings.AdConfig.getInstance().adIds;
        // An empty string results when no ids are configured; show then treats it as an empty id
        // and reports SUCCESS at once.
        String id = (adIds == null || adIds.isEmpty()) ? "" : adIds.get(0);
        if (TextUtils.isEmpty(id)) {
            AdLog.AdLogger.w("TO-InterstitialManager", "getDefaultId: 请先配置广告 interstitial id");
        }
        return id;
    }

    public void showWithCallback(Activity activity, String adId, InterstitialCallback callback) {
        // If show returns early because an ad is already showing, this callback stays set and
        // receives the current ad's result.
        this.callback = callback;
        show(activity, adId);
    }

    public void show(Activity topActivity, String adId) {
        AdLog.AdLogger.i("TO-InterstitialManager", "调用 show 方法 id:\t" + adId);
        // Checks run in order: already showing (silent return), switch off, empty id, in-flight
        // load, ready cache, new load.
        if (AdSettings.AdConfig.isInterstitialShowing) {
            AdLog.AdLogger.d("TO-InterstitialManager", "show: 已经有广告展示了，就不需要再进行展示了！！");
            return;
        }
        if (!AdSettings.AdConfig.getInstance().isInterstitialEnabled()) {
            AdLog.AdLogger.d("TO-InterstitialManager", "preload: interstitial 开关未开");
            // A disabled switch still reports SUCCESS so callers continue as if the ad had
            // finished.
            notifyResult(topActivity, adId, ShowResult.SUCCESS);
            return;
        }
        if (TextUtils.isEmpty(adId)) {
            AdLog.AdLogger.d("TO-InterstitialManager", "show: 广告 id 为空");
            notifyResult(topActivity, adId, ShowResult.SUCCESS);
            return;
        }
        AdStatus adStatus = statusMap.get(adId);
        GMInterstitialFullAd cacheAd = adMap.get(adId);
        // Only one request per id: a second show during loading just asks the pending load to show
        // on arrival.
        if (adStatus == AdStatus.LOADING) {
            AdLog.AdLogger.d("TO-InterstitialManager", "preload: 当前正在请求");
            if (loadCallback != null) {
                loadCallback.needShow = true;
            }
            return;
        }
        // A cached ad is reused only when the SDK reports it ready; otherwise a fresh load is made
        // with needShow set.
        if (cacheAd != null && cacheAd.isReady()) {
            showInternal(topActivity, cacheAd, adId);
        } else {
            loadCheckConfig(topActivity, adId, true);
        }
    }

    public void removeListener(InterstitialCallback callback) {
        listeners.remove(callback);
    }

    public void showDefault(Activity topActivity) {
        show(topActivity, getDefaultId());
    }

    public void addListener(InterstitialCallback callback) {
        // Null and duplicate listeners are ignored, so each listener is notified once per event.
        if (callback != null && !listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public Object getShownAd() {
        return shownAd;
    }

    private void loadCheckConfig(Activity topActivity, String adId, boolean needShow) {
        AdLog.AdLogger.d("TO-InterstitialManager", "loadCheckConfig: configLoadSuccess: " + GMMediationAdSdk.configLoadSuccess());
        // Loads immediately when the SDK config is ready; otherwise ConfigCallback starts the load
        // later.
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd(topActivity, adId, needShow);
        } else if (configCallback == null) {
            //设置请求配置完成的监听
            configCallback = new ConfigCallback(topActivity, adId, needShow);
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private void showInternal(Activity topActivity, GMInterstitialFullAd cacheAd, String adId) {
        AdLog.AdLogger.d("TO-InterstitialManager", "showInternal: " + cacheAd);
        if (cacheAd != null) {
            // A new listener is bound for every show so its skip flag starts false and it reports
            // for this id.
            cacheAd.setAdInterstitialFullListener(new AdListener(topActivity, adId, cacheAd));//设置广告监听
            cacheAd.showAd(topActivity);//展示广告
            shownAd = cacheAd;
        }
    }

    private void notifyResult(Activity topActivity, String adId, ShowResult result) {
        // Clearing the flag, the cached ad and the status lets the next show for this id start a
        // fresh load.
        AdSettings.AdConfig.isInterstitialShowing = false;
        adMap.put(adId, null);
        statusMap.put(adId, AdStatus.INIT);
        if (!listeners.isEmpty()) {
            for (InterstitialCallback listener : listeners) {
                listener.onComplete(adId, result);
            }
        }
        // The one-shot callback runs after all listeners and is then dropped.
        if (this.callback != null) {
            this.callback.onComplete(adId, result);
        }
        this.callback = null;
    }

    public interface InterstitialCallback {

        void onShow(String adId);

        void onClick();

        void onComplete(String adId, ShowResult result);

    }

    /**
     * INSTANCE is created on first use, so the constructor reads the configured ids at that
     * moment.
     */
    public static class InstanceHolder {
        public static final InterstitialManager INSTANCE = new InterstitialManager();

        public static InterstitialManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Inner class so that configLoad can clear the manager's configCallback and call loadAd; it
     * holds a strong activity reference until then.
     */
    public class ConfigCallback implements GMSettingConfigCallback {
        private String adId;
        private boolean needShow;
        private Activity topActivity;

        public ConfigCallback(Activity topActivity, String adId, boolean needShow) {
            this.adId = adId;
            this.needShow = needShow;
            this.topActivity = topActivity;
        }

        @Override
        public void configLoad() {
            AdLog.AdLogger.d("TO-InterstitialManager", "configLoad: ");
            // Loaded once: the manager lets go of this callback and its activity.
            configCallback = null;
            // The load keeps the needShow value captured when the config was requested.
            loadAd(topActivity, adId, needShow);
        }
    }

    /**
     * Holds the activity weakly so a slow load does not keep a finished activity alive.
     */
    public class LoadCallback implements GMInterstitialFullAdLoadCallback {
        private GMInterstitialFullAd ad;
        private String adId;
        /**
         * Not final: show sets it to true when a show is requested while this load is running.
         */
        private boolean needShow;
        private WeakReference<Activity> topActivity;

        public LoadCallback(String adId, boolean needShow, Activity topActivity, GMInterstitialFullAd ad) {
            this.adId = adId;
            this.needShow = needShow;
            this.topActivity = new WeakReference<>(topActivity);
            this.ad = ad;
        }

        @Override
        public void onInterstitialFullAdLoad() {
            AdLog.AdLogger.d("TO-InterstitialManager", "onInterstitialFullAdLoad: needShow: " + needShow);
            // If the activity is gone, the ad stays in adMap as LOADED and a later show can use it
            // if ready.
            statusMap.put(adId, AdStatus.LOADED);
            Activity activity = topActivity.get();
            if (this.needShow && activity != null) {
                showInternal(activity, ad, adId);
            }
        }

        @Override
        public void onInterstitialFullLoadFail(@NonNull AdError adError) {
            AdLog.AdLogger.d("TO-InterstitialManager", "onInterstitialFullLoadFail: " + adError);
            // When a show was wanted, the caller gets ERROR and notifyResult resets the state; a
            // preload failure only resets the state.
            if (needShow) {
                notifyResult(topActivity.get(), adId, ShowResult.ERROR);
            } else {
                adMap.put(adId, null);
                statusMap.put(adId, AdStatus.INIT);
            }
        }

        @Override
        public void onInterstitialFullCached() {
            AdLog.AdLogger.d("TO-InterstitialManager", "onInterstitialFullCached: ");
        }
    }

    /**
     * Tracks whether the video was skipped so closing can report JUMP rather than SUCCESS.
     */
    public class AdListener implements GMInterstitialFullAdListener {
        private boolean isJump = false;
        private WeakReference<Activity> activityRef;
        private String adId;

        public AdListener(Activity activity, String adId, GMInterstitialFullAd ad) {
            this.activityRef = new WeakReference<>(activity);
            this.adId = adId;
        }

        @Override
        public void onAdLeftApplication() {
            AdLog.AdLogger.d("TO-InterstitialManager", "onAdLeftApplication: ");
        }

        @Override
        public void onAdOpened() {
            AdLog.AdLogger.d("TO-InterstitialManager", "onAdOpened: ");
        }

        @Override
        public void onInterstitialFullClick() {
            AdLog.AdLogger.d("TO-InterstitialManager", "onInterstitialFullClick: ");
            // Listeners are told first, then the one-shot callback, matching the order in
            // notifyResult.
            if (!listeners.isEmpty()) {
                for (InterstitialCallback listener : listeners) {
                    listener.onClick();
                }
            }
            if (callback != null) {
                callback.onClick();
            }
        }

        @Override
        public void onInterstitialFullClosed() {
            AdLog.AdLogger.d("TO-InterstitialManager", "onInterstitialFullClosed: isJump: " + isJump);
            // Example: onSkippedVideo then close gives JUMP; skip, then onVideoComplete, then
            // close gives SUCCESS.
            if (isJump)
                notifyResult(activityRef.get(), adId, ShowResult.JUMP);
            else
                notifyResult(activityRef.get(), adId, ShowResult.SUCCESS);
        }

        @Override
        public void onInterstitialFullShow() {
            AdLog.AdLogger.d("TO-InterstitialManager", "onInterstitialFullShow: ");
            if (!listeners.isEmpty()) {
                for (InterstitialCallback listener : listeners) {
                    listener.onShow(adId);
                }
            }
            if (callback != null) {
                callback.onShow(adId);
            }
            // Set after notifying listeners; until notifyResult clears it, every show call returns
            // without doing anything.
            AdSettings.AdConfig.isInterstitialShowing = true;

        }

        @Override
        public void onInterstitialFullShowFail(@NonNull AdError adError) {
            AdLog.AdLogger.d("TO-InterstitialManager", "onInterstitialFullShowFail: " + adError);
            // A failed show ends like a close, but with ERROR, so the id is reset for reloading.
            notifyResult(activityRef.get(), adId, ShowResult.ERROR);
        }

        @Override
        public void onRewardVerify(@NonNull RewardItem rewardItem) {
            AdLog.AdLogger.d("TO-InterstitialManager", "onRewardVerify: ");
        }

        @Override
        public void onSkippedVideo() {
            AdLog.AdLogger.d("TO-InterstitialManager", "onSkippedVideo: ");
            // Read only when the ad closes.
            isJump = true;
        }

        @Override
        public void onVideoComplete() {
            AdLog.AdLogger.d("TO-InterstitialManager", "onVideoComplete: ");
            // A completed video clears an earlier skip.
            isJump = false;
        }

        @Override
        public void onVideoError() {
            AdLog.AdLogger.d("TO-InterstitialManager", "onVideoError: ");
        }
    }

    /**
     * Seeds INIT for each configured id; ids added to the config later are not seeded here.
     */
    private InterstitialManager() {
        List<String> adIds = AdSettings.AdConfig.getInstance().adIds;
        if (adIds != null && !adIds.isEmpty()) {
            for (String adId : adIds) {
                statusMap.put(adId, AdStatus.INIT);
            }
        }
    }
}
