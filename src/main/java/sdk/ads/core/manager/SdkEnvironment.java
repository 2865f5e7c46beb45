package sdk.ads.core.manager;

// Set by the SDK's caller: whether the ad SDK may start, and the app's key.
public class SdkEnvironment {
    public boolean allowed;
    public String appKey;

    public static SdkEnvironment getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public String getAppKey() {
        return appKey;
    }

    private static class InstanceHolder {
        private static final SdkEnvironment INSTANCE = new SdkEnvironment();
    }
}
