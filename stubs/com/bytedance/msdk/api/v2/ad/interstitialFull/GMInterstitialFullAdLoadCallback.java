/* Stand-in for the mediation ad SDK (not served by any registry): only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialFullAdLoadCallback {
    void onInterstitialFullAdLoad();

    void onInterstitialFullLoadFail(AdError adError);

    void onInterstitialFullCached();
}
