package com.adsdk.core.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.adsdk.data.bean.FeedbackItem;

public class ClickHelper {
    // Opens the landing page when the touch may (options: intent flags). Returns 2 for a shake, 1
    // for a touch, 0 when nothing opened.
    public static int getClickType(Activity activity, FeedbackItem item, boolean touchFlag, boolean isShake, String appId,
                                   String adType, String placeId, int source, int options) {
        if (!touchFlag || TextUtils.isEmpty(item.landingUrl)) {
            return 0;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.landingUrl)).addFlags(options));
        } catch (ActivityNotFoundException e) {
            return 0;
        }
        return isShake ? 2 : 1;
    }
}
