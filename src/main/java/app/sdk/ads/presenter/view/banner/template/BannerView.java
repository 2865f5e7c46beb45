/*
 * A TextView used as an ad banner. render stores the item and sets its text and background colour,
 * and a click listener set on the banner reports the stored item.
 */
package app.sdk.ads.presenter.view.banner.template;

import android.content.Context;
import android.widget.TextView;

import app.sdk.ads.presenter.view.listener.BannerClickListener;
import app.sdk.data.model.FeedbackItem;

/**
 * A banner showing the ad's text, and the ad's source when showSource is set, on a colour.
 */
public class BannerView extends TextView {
    public boolean showSource;
    public String sourceAppend;
    public FeedbackItem item;

    public BannerView(Context context, boolean showSource) {
        super(context);
        this.showSource = showSource;
    }

    // A 320 x 50 dp banner
    public int getDefaultWidth() {
        // The cast truncates: at density 2.625, 320 dp is exactly 840 px, while 50 dp is 131.25,
        // cut to 131.
        return (int) (320 * getResources().getDisplayMetrics().density);
    }

    public int getDefaultHeight() {
        return (int) (50 * getResources().getDisplayMetrics().density);
    }

    public void setSourceAppend(String source) {
        this.sourceAppend = source;
    }

    public void setBannerClickListener(BannerClickListener listener) {
        // The lambda reads the item field at click time, so it reports the item last rendered, or
        // null before any render.
        setOnClickListener(listener == null ? null : v -> listener.onBannerClick(item));
    }

    public void render(FeedbackItem item, int color) {
        this.item = item;
        // The source is appended only when showSource is set and a source was given; e.g. text
        // "Sale" with source "X" shows "Sale · X".
        setText(showSource && sourceAppend != null ? item.getText() + " · " + sourceAppend : item.getText());
        setBackgroundColor(color);
    }
}
