package com.adsdk.data.bean;

/**
 * One ad as the SDK shows and reports it.
 */
public class FeedbackItem {
    public int index;
    // 2 marks a second-price slot: the caller sets the price
    public int bidType;
    public long showTime;
    public String title;
    public String videoUrl;
    public String landingUrl;
    // The ad's report address and its track address
    public String reportUrl;
    public String trackUrl;
    // Clicks the user didn't make count only when this is set
    public boolean autoClick;
    public boolean trackReleased;

    public int getBidType() {
        return bidType;
    }

    public int getIndex() {
        return index;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
