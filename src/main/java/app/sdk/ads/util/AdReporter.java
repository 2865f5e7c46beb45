/*
 * Reports an ad event by adding source, slot, tap position and code as query parameters to the
 * item's report address, then sending a GET request from a new thread. The timeouts and user agent
 * come from the shared NetworkConfig, read on that thread.
 */
package app.sdk.ads.util;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.sdk.core.network.NetworkConfig;
import app.sdk.data.model.FeedbackItem;

/**
 * Sends an ad's events to its report address, off the main thread.
 */
public class AdReporter {

    public static void report(FeedbackItem item, String source, String slotId, int x, int y, int code) {
        // Uri.Builder encodes each value and keeps any query already in the address; e.g. x 12 and
        // y 40 add x=12&y=40.
        final String url = Uri.parse(item.getReportUrl()).buildUpon()
                .appendQueryParameter("source", source)
                .appendQueryParameter("slot", slotId)
                .appendQueryParameter("x", String.valueOf(x))
                .appendQueryParameter("y", String.valueOf(y))
                .appendQueryParameter("code", String.valueOf(code))
                .build().toString();
        new Thread(() -> {
            NetworkConfig config = NetworkConfig.getInstance();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(config.getTimeout());
                connection.setReadTimeout(config.getReadTimeout());
                connection.setRequestProperty("User-Agent", config.getUserAgent());
                // Asking for the response code sends the request; the body is never read.
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException ignored) {
                // A report that fails is dropped.
            }
        }).start();
    }
}
