/*
 * The SDK version string, a compile-time constant.
 */
package com.adsdk.core.config.constant;

public class SdkInfo {
    public static final String VERSION = "1.0";
}
