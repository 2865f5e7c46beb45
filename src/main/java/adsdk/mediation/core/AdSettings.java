/*
 * Holds mediation ad settings in static state: one shared GMAdSlot builder for requests, and one
 * AdConfig instance reached through getInstance.
 */
package adsdk.mediation.core;

import com.bytedance.msdk.api.v2.GMAdSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚合广告设置: 请求用的广告位与广告配置
 */
public class AdSettings {

    /**
     * One builder shared by every caller, so anything set on it stays for later requests.
     */
    public static GMAdSlot.Builder adSlot = new GMAdSlot.Builder();

    public static class AdConfig {
        // 插屏广告正在展示
        public static boolean isInterstitialShowing;

        /**
         * The list of ad ids starts empty; interstitials start enabled.
         */
        public List<String> adIds = new ArrayList<>();
        public boolean interstitialEnabled = true;

        public static AdConfig getInstance() {
            return InstanceHolder.getInstance();
        }

        public boolean isInterstitialEnabled() {
            return interstitialEnabled;
        }

        public static class InstanceHolder {
            public static final AdConfig INSTANCE = new AdConfig();

            public static AdConfig getInstance() {
                return INSTANCE;
            }
        }
    }
}
