/*
 * An event name, stamped with the wall-clock milliseconds at the moment it is constructed.
 */
package com.adsdk.core.util.track;

public class TrackEvent {
    public String name;
    public long time;

    public TrackEvent(String name) {
        this.name = name;
        this.time = System.currentTimeMillis();
    }
}
