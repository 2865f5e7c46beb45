/*
 * Event kinds an ad reports: shown, clicked, loaded.
 */
package com.adsdk.core.report;

public class EventTracker {
    public enum AdEventType {
        SHOW, CLICK, LOADED
    }
}
