package adsdk.core.base.util;

import adsdk.core.ad.model.FeedbackItem;

public class BackgroundHelper {

    /**
     * The entry's background is the builder's colour and corners; an item carries no background
     * of its own, so there is nothing to set on it.
     */
    public static void setDefaultBackground(FeedbackItem item) {
    }
}
