package sdk.ads.core.api;

public class ReportType {
    // Each kind's code is the creative type it reports to.
    public enum Kind {
        SHOW(1), CLICK(2), DEEPLINK(3);

        public final int code;

        Kind(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
