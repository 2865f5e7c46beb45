package app.sdk.ads.presenter;

/**
 * An ad slot's settings; source names the ad's provider.
 */
public class AdConfig {
    public String source;

    public String getSource() {
        return source;
    }
}
