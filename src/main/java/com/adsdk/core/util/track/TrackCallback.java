/*
 * Receives each TrackEvent that TrackHelper.trackTouch raises for an ad that is not yet released.
 */
package com.adsdk.core.util.track;

public interface TrackCallback {
    void onTrack(TrackEvent event);
}
