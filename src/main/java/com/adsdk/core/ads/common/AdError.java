package com.adsdk.core.ads.common;

/**
 * The error an ad hands its listener.
 */
public class AdError {
    public int code;
    public String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
