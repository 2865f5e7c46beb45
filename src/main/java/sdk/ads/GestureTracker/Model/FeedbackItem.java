/*
 * Plain data holder with public fields and matching getters. Nothing here fills or checks the
 * fields, so each may be null or its default.
 */
package sdk.ads.GestureTracker.Model;

import java.util.List;

// An ad item as the ad platform helpers read it.
public class FeedbackItem {
    public AdInfo adInfo;
    public int type;
    public RecommendState recommendState;
    public boolean available;
    public AdDetail adDetail;
    public List<AdCreative> creatives;
    public String reportId;

    /**
     * Check this before reading adInfo's id or flags, because getAdInfo returns the field as it
     * is.
     */
    public boolean hasAdInfo() {
        return adInfo != null;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public int getType() {
        return type;
    }

    public RecommendState getRecommendState() {
        return recommendState;
    }

    public boolean isAvailable() {
        return available;
    }

    public AdDetail getAdDetail() {
        return adDetail;
    }

    public List<AdCreative> getCreatives() {
        return creatives;
    }

    public String getReportId() {
        return reportId;
    }
}
