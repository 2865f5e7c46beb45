/*
 * Builds report URLs from name and value pairs and sends them as requests. Each report method
 * names its action with an act pair and hands its own fields to report. report skips a null item
 * and passes the item's report address and index to send. send appends the pairs to the address,
 * URL-encoding only the values, ends with idx and queues the request on the shared executor.
 */
package com.adsdk.core.util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.adsdk.core.ads.common.Params;
import com.adsdk.core.report.EventTracker.AdEventType;
import com.adsdk.data.bean.ClickInfo;
import com.adsdk.data.bean.FeedbackItem;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each report is one GET to the ad's report address, its values in the query. Reports go out in
 * call order on one background thread.
 */
public class AdReporter {
    /**
     * Static and shared by every report method, so reports from all ads wait in one queue.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void reportLoad(String adType, FeedbackItem item, int count) {
        report(item, "act", "load", "adType", adType, "count", count);
    }

    public static void reportStatus(FeedbackItem item, AdEventType type, String appId) {
        report(item, "act", "status", "event", type, "appId", appId);
    }

    public static void reportEvent(FeedbackItem item, Params params, int event, int state, String adType, long cost, String version, int count) {
        report(item, "act", "event", "event", event, "state", state, "adType", adType, "cost", cost,
                "sdk", version, "count", count, "appId", params.getAppId(), "placeId", params.getPlaceId());
    }

    public static void reportClose(FeedbackItem item, long duration, int reason, String adType, String appId) {
        report(item, "act", "close", "reason", reason, "duration", duration, "adType", adType, "appId", appId);
    }

    public static void reportTouch(FeedbackItem item, boolean isManual, int downX, int downY, int upX, int upY, String adType,
                                   int clickType, String appId, int source, boolean isShake, boolean touchFlag) {
        // Coordinates go as comma pairs; e.g. down at (10, 20) and up at (12, 22) send
        // down=10%2C20 and up=12%2C22, since Uri.encode escapes the comma.
        report(item, "act", "touch", "manual", isManual, "down", downX + "," + downY, "up", upX + "," + upY, "adType", adType,
                "clickType", clickType, "appId", appId, "source", source, "shake", isShake, "touchFlag", touchFlag);
    }

    public static void reportClick(FeedbackItem item, AdEventType type, int downX, int downY, int upX, int upY, ClickInfo info,
                                   int rawDownX, int rawDownY, int rawUpX, int rawUpY, String appId) {
        // degree is filled from the ClickInfo's downX and downY, and raw joins all four raw
        // coordinates into one comma list.
        report(item, "act", "click", "event", type, "down", downX + "," + downY, "up", upX + "," + upY,
                "degree", info.downX + "," + info.downY, "raw", rawDownX + "," + rawDownY + "," + rawUpX + "," + rawUpY, "appId", appId);
    }

    public static void report(FeedbackItem item, Object... pairs) {
        // A null item sends nothing.
        if (item != null) {
            send(item.reportUrl, item.index, pairs);
        }
    }

    // pairs: name, value, name, value...; the ad's index goes last
    public static void send(String address, int index, Object... pairs) {
        // A null or empty address builds and queues no request.
        if (TextUtils.isEmpty(address)) {
            return;
        }
        // Picks the joiner by whether the address already holds a query: an address with ?a=1 in
        // it gets '&', one with no '?' gets '?'.
        StringBuilder url = new StringBuilder(address).append(address.contains("?") ? '&' : '?');
        for (int i = 0; i < pairs.length; i += 2) {
            // Names go in as they are and values through Uri.encode; each pair ends in '&', so the
            // string is always ready for idx. E.g. pairs act, close, reason, 3 give
            // act=close&reason=3&.
            url.append(pairs[i]).append('=').append(Uri.encode(String.valueOf(pairs[i + 1]))).append('&');
        }
        // E.g. an address r, those pairs and index 4 give r?act=close&reason=3&idx=4.
        String target = url.append("idx=").append(index).toString();
        // The URL is complete before queueing, so the task holds only the final string.
        executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
                // Fixed limits of ten seconds, given in milliseconds, for connecting and for
                // reading.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // Asking for the response code sends the request and waits for the reply; the
                // status itself is not checked.
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException e) {
                // A failed report is logged with its URL and not retried.
                Log.w("AdReporter", "report failed: " + target, e);
            }
        });
    }
}
