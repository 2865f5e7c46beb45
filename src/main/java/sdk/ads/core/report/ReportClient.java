/*
 * A singleton whose report method opens a plain connection to event.data, which must already be a
 * full address such as one filled by ReportDataBuilder. It logs the response code against the
 * creative id.
 */
package sdk.ads.core.report;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

// Sends each event to its address once, on its own background thread: no queue, no retry.
public class ReportClient {
    public static ReportClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void report(final ReportEvent event) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null or malformed address throws inside the thread and ends as a warning
                    // log, so the caller is never told.
                    HttpURLConnection connection = (HttpURLConnection) new URL(event.data).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // getResponseCode is the call that sends the default GET and waits for the
                    // status, with each timeout capping a phase at 10 seconds.
                    Log.i("ReportClient", event.creativeId + " -> " + connection.getResponseCode());
                    connection.disconnect();
                } catch (Exception e) {
                    Log.w("ReportClient", "report failed: " + event.data, e);
                }
            }
        }).start();
    }

    private static class InstanceHolder {
        private static final ReportClient INSTANCE = new ReportClient();
    }
}
