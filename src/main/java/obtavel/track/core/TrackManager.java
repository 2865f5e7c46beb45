/*
 * Collects device and app identifiers into a shared header, then fetches a remote switch that
 * decides which ad events get reported and whether the ad SDK starts. Call init first: it looks up
 * the OAID asynchronously, and its callback runs initHeader, which then runs fetchSwitch. Until
 * that fetch succeeds, both report flags stay false and the ad show and click methods send
 * nothing. After that, show events can go to the track service over HTTP and, separately, to
 * AdReporter. The instance from getInstance keeps the flags, switch values and listener across all
 * callers.
 */
package obtavel.track.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.sntech.ads.SNAdConfig;
import com.sntech.ads.SNAdSdk;
import com.calsalix.lib_track.bean.BaseTrackResponse;
import com.calsalix.lib_track.bean.HeadConfig;
import com.calsalix.lib_track.bean.SwitchBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import obtavel.device.oaid.helper.DeviceIdUtil;
import obtavel.device.oaid.helper.OaidCallback;
import obtavel.device.oaid.helper.OaidHelper;
import obtavel.track.core.util.AdReporter;
import obtavel.track.core.util.AppUtil;
import obtavel.track.core.util.DeviceUtil;
import obtavel.track.core.util.LogUtil;
import obtavel.track.core.util.RomUtil;

public class TrackManager {
    private static final String TAG = "Track-Manager::";

    /**
     * Set only by a successful switch fetch, and true only when reportStatus is exactly "1"; it
     * gates the HTTP show report in showAdWithCallback.
     */
    public boolean reportEnabled;
    /**
     * Written only by initAd: true whenever a non-empty ad id came back, even if starting the ad
     * SDK then threw. It gates the AdReporter calls.
     */
    public boolean reportAdEnabled;
    /**
     * Stays empty until a successful fetch; setClickListener uses that emptiness to choose between
     * reporting at once and storing the listener.
     */
    public String switchValue = "";
    public String splashStatus = "";
    /**
     * Stored only while switchValue is empty, and called after every switch response or network
     * failure.
     */
    public ClickReporter clickListener;
    public HeadConfig headConfig = new HeadConfig();
    public TrackService trackService = new HttpClient().create(TrackService.class);
    public Application application;
    public Channel channel;
    public boolean debug;
    public Context appContext;
    /**
     * Appended straight after channel.toString() in initHeader, so it must be set before the OAID
     * callback builds the header.
     */
    public String extraChannel;

    public interface TrackCallback {
        void onSuccess();

        void onFailure(int code, String msg);
    }

    public interface ClickReporter {
        void report(String switchValue, String splashStatus);
    }

    public TrackManager() {
    }

    /**
     * The JVM creates INSTANCE once, when this holder class is first used, so the first
     * getInstance call builds the singleton without explicit locking.
     */
    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final TrackManager INSTANCE = new TrackManager();

        public static TrackManager getInstance() {
            return INSTANCE;
        }
    }

    public static TrackManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 初始化sdk
     *
     * @param application 应用application
     * @param channel     投放渠道
     */
    public void init(Application application, Channel channel) {
        // Only application is checked here, but channel must not be null either: initHeader calls
        // channel.toString() later.
        if (application == null) {
            throw new IllegalArgumentException("参数不能为空");
        }
        this.application = application;
        appContext = application.getApplicationContext();
        this.channel = channel;
        // The lookup is asynchronous, so init returns before the header is built or the switch is
        // fetched.
        OaidHelper.init(application, new OaidCallback() {
            @Override
            public void onComplete(String id) {
                Log.d(TAG, "onOAIDGetComplete: " + id);
                initHeader(application, id);
            }

            @Override
            public void onError(Exception e) {
                // 获取oaid失败时依次尝试其他方式获取设备标识
                String oaid = "";
                // Fallback order is primary id, then secondary id, then the id from the context;
                // the first non-empty result wins, and an empty result is replaced in initHeader.
                if (TextUtils.isEmpty(oaid))
                    oaid = DeviceIdUtil.getPrimaryId();
                if (TextUtils.isEmpty(oaid))
                    oaid = DeviceIdUtil.getSecondaryId();
                if (TextUtils.isEmpty(oaid))
                    oaid = DeviceIdUtil.getIdFromContext(application);
                Log.d(TAG, "onOAIDGetError: " + oaid);
                initHeader(application, oaid);
            }
        });
    }

    /**
     * 初始化header
     *
     * @param context 应用上下文
     * @param oaid    oaid
     */
    public final void initHeader(Context context, String oaid) {
        // The package name comes from the passed context, but the other lookups use appContext, so
        // init must already have set it.
        String packageName = context.getPackageName();
        long versionCode = AppUtil.getVersionCode(appContext);
        String deviceId = OaidHelper.getDeviceId(appContext);
        if (TextUtils.isEmpty(oaid)) {
            LogUtil.d(TAG, "init: oaid is empty!");
            oaid = OaidHelper.getFallbackId();
        }
        String imei = DeviceIdUtil.getImei(appContext);
        String deviceType = DeviceUtil.getDeviceType();
        String romValue = RomUtil.getRomValue();
        String osVersion = DeviceUtil.getOsVersion();
        // Channel is the channel text followed by extraChannel; for example channel "A" and
        // extraChannel "x" give "Ax", and an empty extraChannel gives "A".
        headConfig.setChannel(channel.toString() + (TextUtils.isEmpty(extraChannel) ? "" : extraChannel))
                .setAndroidVersionCode(versionCode + "")
                .setOsVersion(osVersion)
                .setDeviceId(deviceId)
                .setImei(imei)
                .setOaid(oaid)
                .setRomValue(romValue)
                .setPackageName(packageName)
                .setAndroidSysVersion(Build.VERSION.RELEASE)
                .setDeviceType(deviceType);
        LogUtil.d(TAG, "init: " + headConfig.toString());
        // Chained at the end, so each header build starts exactly one switch fetch, with no
        // callback.
        fetchSwitchDefault();
    }

    public final void fetchSwitchDefault() {
        fetchSwitch(null);
    }

    /**
     * 拉取上报开关配置
     *
     * @param callback 回调
     */
    public final void fetchSwitch(final TrackCallback callback) {
        trackService.open().enqueue(new Callback<BaseTrackResponse<SwitchBean>>() {
            @Override
            public void onResponse(Call<BaseTrackResponse<SwitchBean>> call, Response<BaseTrackResponse<SwitchBean>> response) {
                LogUtil.d(TAG, "onResponse: " + response.body());
                BaseTrackResponse<SwitchBean> body = response.body();
                // Only code 100 with a body counts as success. Any other code is passed to the
                // callback as given, and a missing body is reported as code 500.
                if (body != null && body.getCode() == 100) {
                    switchValue = body.getContent().value;
                    splashStatus = body.getContent().splashStatus;
                    Log.d(TAG, "onResponse: switchValue: " + switchValue);
                    reportEnabled = TextUtils.equals(body.getContent().reportStatus, "1");
                    Log.d(TAG, "onResponse: mReportEnable: " + reportEnabled + ", mReportAdEnable: " + reportAdEnabled);
                    // reportIdStatus is used as the ad SDK app id, so the ad flag is recomputed on
                    // every successful fetch.
                    initAd(channel, body.getContent().reportIdStatus);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        if (body != null) {
                            callback.onFailure(body.getCode(), body.getMessage());
                        } else {
                            callback.onFailure(500, "请求失败！");
                        }
                    }
                }
                // Runs on success and failure alike; on failure the listener gets the previous
                // values, or empty strings if no fetch has succeeded yet.
                if (clickListener != null) {
                    clickListener.report(switchValue, splashStatus);
                }
            }

            @Override
            public void onFailure(Call<BaseTrackResponse<SwitchBean>> call, Throwable t) {
                LogUtil.d(TAG, "onFailure: " + Log.getStackTraceString(t));
                if (callback != null) {
                    callback.onFailure(500, t.getMessage());
                }
                if (clickListener != null) {
                    clickListener.report(switchValue, splashStatus);
                }
            }
        });
    }

    public final void initAd(Channel channel, String adId) {
        Log.d(TAG, "initAd: id: " + adId);
        // An empty or null id turns ad reporting off and leaves the ad SDK untouched.
        if (TextUtils.isEmpty(adId)) {
            reportAdEnabled = false;
        } else {
            // The flag is set before the try, so a failed SDK start still leaves ad reporting
            // enabled.
            reportAdEnabled = true;
            try {
                SNAdConfig.Builder adConfigBuilder = SNAdConfig.Builder.newBuilder()
                        .withAppId(adId)
                        .withDebug(debug)
                        .withChannel(channel.toString());
                SNAdSdk.onApplicationAttachBaseContext(application, adConfigBuilder.build());
                SNAdSdk.onApplicationCreate(application);
            } catch (Exception | Error e) {
                if (debug) {
                    Log.e(TAG, "initAd: ", e);
                }
            }
        }
        Log.d(TAG, "initAd: channel: " + channel + ", mReportAdEnable: " + reportAdEnabled);
    }

    /**
     * 广告点击
     *
     * @param bizId   业务id
     * @param bizType 业务分析BookType
     * @param adType  广告类型
     */
    public void clickAdWithoutCallback(final String bizId, final BookType bizType, final AdType adType) {
        clickAd(bizId, bizType, adType, null);
    }

    /**
     * 打点 广告点击
     *
     * @param bizId    业务id
     * @param bizType  业务分析BookType
     * @param adType   广告类型
     * @param callback 打点回调
     */
    public void clickAd(final String bizId, final BookType bizType, final AdType adType, final TrackCallback callback) {
        Log.d(TAG, "clickAd: " + reportEnabled + ", mReportAdEnable: " + reportAdEnabled);
        // Only reportAdEnabled is checked here. The callback hears of the report once it is handed on.
        if (reportAdEnabled) {
            AdReporter.reportClick(bizId, bizType);
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /**
     * 打点展示
     *
     * @param view    广告view
     * @param bizId   业务id
     * @param bizType 业务分析BookType
     * @param adType  广告类型
     * @param ecpm    ecpm
     */
    public void showAd(final View view, final String bizId, final BookType bizType, final AdType adType, final String ecpm) {
        showAdWithCallback(view, bizId, bizType, adType, ecpm, null);
    }

    /**
     * 打点展示
     *
     * @param view     广告view
     * @param bizId    业务id
     * @param bizType  业务分析BookType
     * @param adType   广告类型
     * @param ecpm     ecpm
     * @param callback 打点回调
     */
    public void showAdWithCallback(final View view, final String bizId, final BookType bizType, final AdType adType, final String ecpm, final TrackCallback callback) {
        Log.d(TAG, "showAd: " + reportEnabled + ", mReportAdEnable: " + reportAdEnabled);
        // The two flags act independently: the HTTP report depends on reportEnabled and the
        // AdReporter call on reportAdEnabled, so a show can go to both, either or neither.
        if (reportEnabled) {
            // bizType and adType are sent as their toString text. A null ecpm is left out of the
            // JSON, because Gson skips null map values by default.
            Map<String, String> map = new HashMap<>();
            map.put("adId", bizId);
            map.put("adSource", bizType.toString());
            map.put("adType", adType.toString());
            map.put("ecpm", ecpm);
            String json = new Gson().toJson(map);
            LogUtil.d(TAG, "showAd: map: " + json);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
            trackService.showAd(body).enqueue(new Callback<BaseTrackResponse<String>>() {
                @Override
                public void onResponse(Call<BaseTrackResponse<String>> call, Response<BaseTrackResponse<String>> response) {
                    LogUtil.d(TAG, "onResponse: " + response.body());
                    BaseTrackResponse<String> body = response.body();
                    // As in fetchSwitch, only code 100 with a body is success, and a missing body
                    // becomes code 500.
                    if (body != null && body.getCode() == 100) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        if (callback != null) {
                            if (body != null) {
                                callback.onFailure(body.getCode(), body.getMessage());
                            } else {
                                callback.onFailure(500, "请求失败！");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseTrackResponse<String>> call, Throwable t) {
                    LogUtil.d(TAG, "onFailure: " + Log.getStackTraceString(t));
                    if (callback != null) {
                        callback.onFailure(500, t.getMessage());
                    }
                }
            });
        }
        // The callback answers only the HTTP path; when reportEnabled is false it is never called,
        // even if AdReporter runs.
        if (reportAdEnabled) {
            AdReporter.reportShow(view, bizId, bizType, ecpm);
        }
    }

    public HeadConfig getHeadConfig() {
        return headConfig;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public TrackManager setClickListener(ClickReporter reporter) {
        // Once a switch value is known, the reporter is called at once and not stored, so it will
        // not hear later fetches. Before that, the reporter is stored and replaces any earlier one
        // (a null reporter clears it). Returns this for chaining.
        if (!TextUtils.isEmpty(switchValue) && reporter != null) {
            reporter.report(switchValue, splashStatus);
        } else {
            clickListener = reporter;
        }
        return this;
    }
}
