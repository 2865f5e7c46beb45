package com.adsdk.core.util;

import com.adsdk.data.bean.FeedbackItem;

public class Checker {
    // A click the user didn't make counts only on an ad that accepts such clicks
    public static boolean check(FeedbackItem item) {
        return item.autoClick;
    }
}
