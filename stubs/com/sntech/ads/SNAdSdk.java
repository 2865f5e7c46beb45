// Stand-in for the SN ad SDK (com.sntech.ads), which no registry serves.
// Only what the project calls: start with a config, then take show and click reports, which it
// keeps in memory, each tagged with the config's app id.
package com.sntech.ads;

import android.app.Application;
import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SNAdSdk {
    public static SNAdConfig config;
    public static boolean created;
    public static final List<String> reports = new CopyOnWriteArrayList<>();

    public static void onApplicationAttachBaseContext(Context context, SNAdConfig adConfig) {
        config = adConfig;
    }

    public static void onApplicationCreate(Application application) {
        created = config != null;
    }

    public static void reportAdShow(View view, String adId, String source, String ecpm) {
        reports.add(config.appId + " show " + adId + " " + source + " " + ecpm);
    }

    public static void reportAdClick(String adId, String source) {
        reports.add(config.appId + " click " + adId + " " + source);
    }
}
