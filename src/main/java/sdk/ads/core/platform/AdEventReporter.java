/*
 * Sends feedback reports for an ad item: resolveCode turns the item and the report kind into a
 * numeric result code, and report and reportDetailed fill in default arguments and hand off to
 * reportInternal. reportInternal keeps only the item's creatives whose type equals the kind's
 * code. It then builds one ReportEvent per kept creative and sends each to both ReportClient and
 * AdLogReporter. No state is kept between calls.
 */
package sdk.ads.core.platform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sdk.ads.core.api.ReportType;
import sdk.ads.GestureTracker.Model.AdCreative;
import sdk.ads.GestureTracker.Model.AdDetail;
import sdk.ads.GestureTracker.Model.AdInfo;
import sdk.ads.GestureTracker.Model.FeedbackItem;
import sdk.ads.GestureTracker.Model.LocationInfo;
import sdk.ads.GestureTracker.Model.RecommendState;
import sdk.ads.core.report.ReportClient;
import sdk.ads.core.report.ReportEvent;
import sdk.ads.core.manager.AdLogReporter;
import sdk.ads.core.manager.SdkEnvironment;
import sdk.ads.core.util.ReportDataBuilder;

public class AdEventReporter {

    /**
     * 上报结果类型
     *
     * @param item feedback item
     * @param kind report kind
     * @return result code of the report
     */
    public static int resolveCode(FeedbackItem item, ReportType.Kind kind) {
        // Only CLICK reads AdInfo: with ad info present, the result is 1 when its id differs from
        // the app key, 2 when it matches, and 3 when it matches and the recommend state is 1. A
        // CLICK item without ad info falls through to 0.
        if (kind == ReportType.Kind.CLICK) {
            if (item.hasAdInfo()) {
                AdInfo adInfo = item.getAdInfo();
                if (adInfo != null) {
                    if (ValueCheckUtils.isEqual(SdkEnvironment.getInstance().getAppKey(), adInfo.getId())) {
                        RecommendState recommendState = item.getRecommendState();
                        if (recommendState != null && 1 == recommendState.getState()) {
                            return 3;
                        }
                        return 2;
                    }
                    return 1;
                }
            }
        } else if (!item.isAvailable()) {
            return 3;
        } else {
            // An available item gives 2 when the detail's app id equals the app key and 4 when it
            // differs; with no detail the result is 0.
            AdDetail adDetail = item.getAdDetail();
            if (adDetail != null) {
                if (ValueCheckUtils.isEqual(SdkEnvironment.getInstance().getAppKey(), adDetail.getAppId())) {
                    return 2;
                }
                return 4;
            }
        }
        return 0;
    }

    public static void report(FeedbackItem item, ReportType.Kind kind, String extra) {
        // Passes -999 for all eight gesture values, and reportDetailed adds a null location.
        reportDetailed(item, kind, -999, -999, -999, -999, -999, -999, -999, -999, extra);
    }

    public static void reportDetailed(FeedbackItem item, ReportType.Kind kind, int startX, int startY, int endX, int endY, int width, int height, int downTime, int upTime,
                                      String extra) {
        reportInternal(item, kind, startX, startY, endX, endY, width, height, downTime, upTime, null, extra);
    }

    public static void reportInternal(
            FeedbackItem item,
            ReportType.Kind kind,
            int startX,
            int startY,
            int endX,
            int endY,
            int width,
            int height,
            int downTime,
            int upTime,
            LocationInfo locationInfo,
            String extra) {
        if (item == null) {
            return;
        }
        // A null item or an empty creative list returns before any event is built, so nothing is
        // sent.
        if (item.getCreatives() == null || item.getCreatives().size() <= 0) {
            return;
        }
        // Computed once, so every event from this call carries the same result code.
        int resultCode = AdEventReporter.resolveCode(item, kind);
        List<AdCreative> matched = new ArrayList<>();    // keep only creatives whose type matches the report kind
        for (AdCreative creative : item.getCreatives()) {
            // If no creative's type equals kind.getCode(), the list stays empty and the call sends
            // nothing.
            if (creative.getType() == kind.getCode()) {
                matched.add(creative);
            }
        }
        Iterator<AdCreative> iterator = matched.iterator();
        while (iterator.hasNext()) {
            AdCreative creative = iterator.next();
            // The timestamp is read separately for each creative, so events from one call can
            // carry different times.
            ReportEvent event = new ReportEvent(ReportDataBuilder.create(
                    creative.getData(),
                    System.currentTimeMillis(),
                    resultCode,
                    startX,
                    startY,
                    endX,
                    endY,
                    width,
                    height,
                    downTime,
                    upTime,
                    locationInfo), "vivo");
            event.setCreativeId(creative.getId());
            event.setType(1);
            event.setReportType(kind);
            event.setExtra(extra);
            event.setReportId(item.getReportId());
            // The same event object goes to both reporters, ReportClient first.
            ReportClient.getInstance().report(event);
            AdLogReporter.getInstance().report(event);
        }
    }
}
