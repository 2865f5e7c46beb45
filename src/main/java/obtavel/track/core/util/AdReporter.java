/*
 * Forwards ad show and click reports to the ad SDK, passing the business type as the string from
 * BookType.toString.
 */
package obtavel.track.core.util;

import android.view.View;

import com.sntech.ads.SNAdSdk;

import obtavel.track.core.BookType;

/**
 * Hands show and click reports to the ad SDK.
 */
public class AdReporter {
    public static void reportShow(View view, String bizId, BookType bizType, String ecpm) {
        SNAdSdk.reportAdShow(view, bizId, bizType.toString(), ecpm);
    }

    public static void reportClick(String bizId, BookType bizType) {
        SNAdSdk.reportAdClick(bizId, bizType.toString());
    }
}
