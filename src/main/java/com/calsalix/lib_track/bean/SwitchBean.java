package com.calsalix.lib_track.bean;

/**
 * The switch config: reportStatus "1" turns server reports on, a non-empty reportIdStatus is the
 * ad SDK's app id.
 */
public class SwitchBean {
    public String value;
    public String splashStatus;
    public String reportStatus;
    public String reportIdStatus;
}
