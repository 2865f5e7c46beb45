package com.adsdk.core.util;

import android.text.TextUtils;

import com.adsdk.data.bean.FeedbackItem;

public class TouchHelper {
    // A touch opens the landing page when the user made it and the ad has one
    public static boolean getTouchFlag(boolean isManual, FeedbackItem item) {
        return isManual && item != null && !TextUtils.isEmpty(item.landingUrl);
    }
}
