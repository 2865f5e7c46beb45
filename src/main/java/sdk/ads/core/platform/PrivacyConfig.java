/*
 * A process-wide singleton of mutable public fields, each with a getter that returns whatever was
 * last assigned, or false or null before that. The flags say whether location, MAC, phone state,
 * OAID, installed packages, network state and storage may be used. The string fields hold imei,
 * androidId and oaid values supplied by the caller.
 */
package sdk.ads.core.platform;

import sdk.ads.core.api.LocationProvider;

// The privacy answers the ad SDK asks for, set by the SDK's caller and read at each callback.
public class PrivacyConfig {
    public boolean recommendState;
    public boolean locationAllowed;
    /**
     * Holds the caller's source of a Location; it is null until the caller sets it.
     */
    public LocationProvider locationProvider;
    public boolean macAllowed;
    public boolean phoneStateAllowed;
    public String imei;
    public boolean oaidAllowed;
    public String androidId;
    public String oaid;
    public boolean packageReadAllowed;
    public boolean networkStateAllowed;
    public boolean storageAllowed;

    /**
     * Lazy holder idiom: the instance is built on the first call and shared by every caller
     * afterwards.
     */
    public static PrivacyConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean getRecommendState() {
        return recommendState;
    }

    public boolean isLocationAllowed() {
        return locationAllowed;
    }

    public LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public boolean isMacAllowed() {
        return macAllowed;
    }

    public boolean isPhoneStateAllowed() {
        return phoneStateAllowed;
    }

    public String getImei() {
        return imei;
    }

    public boolean isOaidAllowed() {
        return oaidAllowed;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getOaid() {
        return oaid;
    }

    public boolean isPackageReadAllowed() {
        return packageReadAllowed;
    }

    public boolean isNetworkStateAllowed() {
        return networkStateAllowed;
    }

    public boolean isStorageAllowed() {
        return storageAllowed;
    }

    private static class InstanceHolder {
        private static final PrivacyConfig INSTANCE = new PrivacyConfig();
    }
}
