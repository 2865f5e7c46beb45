/*
 * Raises a touch event through the caller's callback while the ad's trackReleased flag is false,
 * and sends an event's name and time to the ad's track URL through AdReporter. trackRelease sets
 * that flag, so later touches of the same ad raise nothing.
 */
package com.adsdk.core.util.track;

import android.app.Activity;

import com.adsdk.core.util.AdReporter;
import com.adsdk.data.bean.FeedbackItem;

/**
 * Touches of an ad go to its track address until the ad is released.
 */
public class TrackHelper {
    public static void trackTouch(FeedbackItem item, TrackCallback callback) {
        // The callback must be non-null whenever the item is present and not yet released.
        if (item != null && !item.trackReleased) {
            callback.onTrack(new TrackEvent("touch"));
        }
    }

    public static void handleTrackEvent(TrackEvent event, FeedbackItem item, Activity activity) {
        // The activity must be non-null, and events arriving for a finishing activity are dropped.
        if (item != null && !activity.isFinishing()) {
            AdReporter.send(item.trackUrl, item.index, "act", event.name, "time", event.time);
        }
    }

    public static void trackRelease(FeedbackItem item) {
        if (item != null) {
            item.trackReleased = true;
        }
    }
}
