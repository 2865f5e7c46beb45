/*
 * Holds the app id of an ad item's detail.
 */
package sdk.ads.GestureTracker.Model;

public class AdDetail {
    public String appId;

    public String getAppId() {
        return appId;
    }
}
