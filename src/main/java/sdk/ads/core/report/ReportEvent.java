/*
 * A mutable carrier built with its address and source, then filled in through setters.
 * ReportClient sends it to data, and AdLogReporter prints its fields.
 */
package sdk.ads.core.report;

import sdk.ads.core.api.ReportType;

// One report: data is the address it is sent to.
public class ReportEvent {
    public String data;
    public String source;
    public String creativeId;
    /**
     * A plain int type, separate from the ReportType.Kind held in reportType.
     */
    public int type;
    public ReportType.Kind reportType;
    public String extra;
    public String reportId;

    /**
     * Only data and source are set here; every other field stays null or 0 until its setter runs.
     */
    public ReportEvent(String data, String source) {
        this.data = data;
        this.source = source;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setReportType(ReportType.Kind reportType) {
        this.reportType = reportType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
