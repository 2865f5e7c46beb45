/*
 * Holds device and app fields as strings, filled through chained setters that each return this,
 * and renders them as JSON in toString. Every field is a String, so numeric values such as the
 * version code are set as text. toString serializes each field under its own name, and Gson's
 * default leaves out null fields.
 */
package com.calsalix.lib_track.bean;

import com.google.gson.Gson;

/**
 * The device and app fields sent as request headers to the tracking server.
 */
public class HeadConfig {
    public String channel;
    public String androidVersionCode;
    public String osVersion;
    public String deviceId;
    public String imei;
    public String oaid;
    public String romValue;
    public String packageName;
    public String androidSysVersion;
    public String deviceType;

    /**
     * Setters overwrite the field with no checks, and a null value is kept and later left out of
     * the JSON.
     */
    public HeadConfig setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public HeadConfig setAndroidVersionCode(String androidVersionCode) {
        this.androidVersionCode = androidVersionCode;
        return this;
    }

    public HeadConfig setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public HeadConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public HeadConfig setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public HeadConfig setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }

    public HeadConfig setRomValue(String romValue) {
        this.romValue = romValue;
        return this;
    }

    public HeadConfig setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public HeadConfig setAndroidSysVersion(String androidSysVersion) {
        this.androidSysVersion = androidSysVersion;
        return this;
    }

    public HeadConfig setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    @Override
    public String toString() {
        // A new Gson is built on every call, and field names become the JSON keys, so renaming a
        // field changes the output.
        return new Gson().toJson(this);
    }
}
