package app.sdk.ads.presenter;

import android.content.Context;
import android.view.View;

import app.sdk.data.model.FeedbackItem;
import app.sdk.data.model.LayoutEvent;

/**
 * Base of the ad presenters: the host view, context and ad config, and the steps a presenter
 * overrides.
 */
public abstract class AdPresenter {
    public View host;
    public Context context;
    public AdConfig adConfig;

    public AdPresenter(Context context, AdConfig adConfig) {
        this.context = context;
        this.adConfig = adConfig;
    }

    public void destroy() {
    }

    public void onLayoutReady(LayoutEvent event) {
    }

    public void bindAd(FeedbackItem item) {
    }

    // Returns whether the period end was handled; the base handles none.
    public boolean onPeriodEnd(long time) {
        return false;
    }

    public abstract int getAdType();

    public abstract String getSlotId();
}
