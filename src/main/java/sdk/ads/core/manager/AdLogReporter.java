/*
 * A lazily created singleton that writes one info line per ReportEvent under the tag
 * AdLogReporter. The holder class delays building the instance until getInstance first runs, and
 * class loading builds it once.
 */
package sdk.ads.core.manager;

import android.util.Log;

import sdk.ads.core.report.ReportEvent;

// Logs each report event.
public class AdLogReporter {
    public static final String TAG = "AdLogReporter";

    public static AdLogReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void report(ReportEvent event) {
        // Null fields print as "null" through string concatenation; data is the already filled
        // address.
        Log.i(TAG, event.reportType + " creative=" + event.creativeId + " reportId=" + event.reportId
                + " extra=" + event.extra + " source=" + event.source + " url=" + event.data);
    }

    private static class InstanceHolder {
        private static final AdLogReporter INSTANCE = new AdLogReporter();
    }
}
