/*
 * A latitude and longitude pair, written into report addresses by ReportDataBuilder.
 */
package sdk.ads.GestureTracker.Model;

public class LocationInfo {
    public double latitude;
    public double longitude;
}
