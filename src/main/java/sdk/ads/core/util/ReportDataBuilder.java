/*
 * Chains String.replace calls, each replacing every occurrence of one placeholder, so data must
 * not be null. Placeholders missing from data are skipped, and unknown ones are left as they are.
 * For example "?ts=__TS__&x=__DOWN_X__" with time 1700 and startX 20 becomes "?ts=1700&x=20".
 */
package sdk.ads.core.util;

import sdk.ads.GestureTracker.Model.LocationInfo;

// Fills a creative's report address: each __NAME__ placeholder takes its value (-999 marks an
// absent one; no location leaves the location placeholders empty).
public class ReportDataBuilder {
    public static String create(String data, long time, int resultCode, int startX, int startY, int endX, int endY,
                                int width, int height, int downTime, int upTime, LocationInfo locationInfo) {
        return data.replace("__TS__", String.valueOf(time))
                .replace("__CODE__", String.valueOf(resultCode))
                .replace("__DOWN_X__", String.valueOf(startX))
                .replace("__DOWN_Y__", String.valueOf(startY))
                .replace("__UP_X__", String.valueOf(endX))
                .replace("__UP_Y__", String.valueOf(endY))
                .replace("__WIDTH__", String.valueOf(width))
                .replace("__HEIGHT__", String.valueOf(height))
                .replace("__DOWN_TIME__", String.valueOf(downTime))
                .replace("__UP_TIME__", String.valueOf(upTime))
                .replace("__LAT__", locationInfo == null ? "" : String.valueOf(locationInfo.latitude))
                .replace("__LNG__", locationInfo == null ? "" : String.valueOf(locationInfo.longitude));
    }
}
