// Stand-in for the ad SDK's entry point (com.kwad.sdk.api), which no registry here serves.
// Only what the project calls: init, the personal-recommend switch and the load manager.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    public static SdkConfig config;
    public static boolean personalRecommend;
    private static KsLoadManager loadManager;

    // An empty app id fails, as the SDK cannot start without one.
    public static void init(Context context, SdkConfig sdkConfig) {
        if (sdkConfig.appId == null || sdkConfig.appId.isEmpty()) {
            throw new IllegalArgumentException("appId is required");
        }
        config = sdkConfig;
        loadManager = new KsLoadManager(sdkConfig.appId);
    }

    public static void setPersonalRecommend(boolean on) {
        personalRecommend = on;
    }

    // null before init
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
