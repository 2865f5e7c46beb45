/*
 * Holds an ad's ids and timeout as public fields with getters; unset ids read as null and an unset
 * timeout as 0.
 */
package com.adsdk.core.ads.common;

/**
 * The ad's settings, set by the SDK's caller.
 */
public class Params {
    public String adId;
    public String appId;
    public String placeId;
    public int timeout;

    public String getAdId() {
        return adId;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getAppId() {
        return appId;
    }

    public String getPlaceId() {
        return placeId;
    }
}
