package app.sdk.data.model;

/**
 * One ad: its style, the text a banner shows, and where and whether its impression is reported.
 */
public class FeedbackItem {
    public int style;
    public String text;
    public String reportUrl;
    public ReportState reportState;

    public int getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public ReportState getReportState() {
        return reportState;
    }

    public static class ReportState {
        public boolean reported;

        public boolean isReported() {
            return reported;
        }

        public void setReported(boolean reported) {
            this.reported = reported;
        }
    }
}
