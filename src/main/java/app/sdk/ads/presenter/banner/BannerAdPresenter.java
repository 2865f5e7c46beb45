/*
 * Presents a banner ad. bindAd builds or reuses one banner view, renders the ad into it, and then
 * either hands the view to the container callback inside a fresh RelativeLayout wrapper or, while
 * suspended, reports the previously bound ad. Layout events either pass the measured size to the
 * callback or, while suspended, reschedule the refresh task on the main handler. The suspended
 * flag, the view and the refresh task are shared by these paths. destroy detaches the view's
 * listeners, hides it, cancels any pending refresh and releases the host. containerCallback must
 * be set before binding for the view to be attached.
 */
package app.sdk.ads.presenter.banner;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.sdk.ads.presenter.AdPresenter;
import app.sdk.ads.presenter.view.BannerBounds;
import app.sdk.ads.presenter.view.banner.DefaultBannerView;
import app.sdk.ads.presenter.view.banner.template.BannerView;
import app.sdk.ads.presenter.view.banner.template.TemplateBannerView;
import app.sdk.ads.presenter.view.listener.BannerClickListener;
import app.sdk.ads.util.AdReporter;
import app.sdk.ads.util.Colors;
import sdk.ads.core.platform.DialogBackgrounds;
import app.sdk.ads.util.ThreadManager;
import app.sdk.ads.util.cleanup.ResourceCleaner;
import app.sdk.data.model.FeedbackItem;
import app.sdk.data.model.LayoutEvent;

public class BannerAdPresenter extends AdPresenter {
    public View.OnAttachStateChangeListener attachListener;
    public BannerView bannerView;
    public BannerClickListener clickListener;
    public BannerCallback containerCallback;
    public FeedbackItem currentAd;
    /**
     * Delay in milliseconds before refreshTask runs; scheduleRefresh passes it straight to
     * postDelayed.
     */
    public long refreshDelay;
    public Runnable refreshTask;
    /**
     * Holds the ad bound before currentAd, since bindAd shifts currentAd here; while suspended,
     * this earlier ad is the one reported.
     */
    public FeedbackItem previousAd;
    /**
     * When true, layout events reschedule the refresh and new binds report the previous ad instead
     * of attaching the view; destroy resets it to false.
     */
    public boolean suspended;
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    public ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener;
    /**
     * Taken from the view's default width only when the view is created, not on later binds.
     */
    public int adWidth;

    protected BannerAdPresenter() {
        super(null, null);
    }

    @Override
    public void destroy() {
        this.suspended = false;
        if (this.bannerView != null) {
            // Removes every listener, including the click listener, so the discarded view can no
            // longer call back into this presenter.
            this.bannerView.removeOnAttachStateChangeListener(this.attachListener);
            this.bannerView.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
            this.bannerView.getViewTreeObserver().removeOnWindowFocusChangeListener(windowFocusListener);
            this.bannerView.setBannerClickListener(null);
            this.bannerView.setVisibility(View.GONE);
            this.bannerView = null;
        }
        // Cancels a pending refresh even when no view exists, so a scheduled refreshTask cannot
        // run after destroy.
        ThreadManager.getInstance().getMainHandler().removeCallbacks(this.refreshTask);
        ResourceCleaner.release(host);
    }

    @Override
    public void onLayoutReady(LayoutEvent event) {
        super.onLayoutReady(event);
        if (!this.suspended) {
            reportBounds(event);
        } else {
            scheduleRefresh();
        }
    }

    @Override
    public void bindAd(FeedbackItem feedbackItem) {
        super.bindAd(feedbackItem);
        this.previousAd = this.currentAd;
        this.currentAd = feedbackItem;
        // The view is created only on the first bind or after destroy, and its type follows that
        // ad's style; later ads reuse it even with another style.
        if (this.bannerView == null) {
            // Style 32 is shown with the template banner view
            if (feedbackItem.getStyle() == 32) {
                this.bannerView = new TemplateBannerView(context);
            } else {
                this.bannerView = new DefaultBannerView(context, true);
            }
            this.adWidth = this.bannerView.getDefaultWidth();
            this.bannerView.setSourceAppend(adConfig.getSource());
            this.bannerView.addOnAttachStateChangeListener(this.attachListener);
            this.bannerView.setBannerClickListener(this.clickListener);
        }
        // Every bind re-renders the current ad into the same view, whether it is new or reused.
        this.bannerView.render(this.currentAd, Colors.parse("#E6FFFFFF"));
        if (!this.suspended) {
            attachToContainer();
        } else {
            // A suspended bind leaves the view unattached and reports the earlier ad with event
            // code 5.
            showAd(this.previousAd, 5);
        }
    }

    public void reportBounds(LayoutEvent event) {
        if (this.containerCallback != null) {
            this.containerCallback.onBannerReady(new BannerBounds(event.getWidth(), event.getHeight()));
        }
    }

    // Reports the ad only once
    public final void showAd(FeedbackItem feedbackItem, int eventCode) {
        // An ad with no report state is never reported. The flag is set before reporting, so a
        // second call with the same item finds it set and does nothing.
        if (feedbackItem != null && feedbackItem.getReportState() != null && !feedbackItem.getReportState().isReported()) {
            feedbackItem.getReportState().setReported(true);
            AdReporter.report(feedbackItem, adConfig.getSource(), getSlotId(), -1, -1, eventCode);
        }
    }

    public void attachToContainer() {
        if (this.containerCallback != null) {
            // Each call builds a new wrapper; with no callback set, the view stays detached.
            RelativeLayout relativeLayout = new RelativeLayout(context);
            // A reused view still sits in the previous wrapper; a view can have one parent only.
            if (this.bannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.bannerView.getParent()).removeView(this.bannerView);
            }
            relativeLayout.addView(this.bannerView);
            this.containerCallback.addBannerView(relativeLayout);
        }
    }

    public final void scheduleRefresh() {
        // Removing the task first keeps at most one refresh pending, so repeated calls restart the
        // full delay instead of queueing extra runs.
        ThreadManager.getInstance().getMainHandler().removeCallbacks(this.refreshTask);
        ThreadManager.getInstance().getMainHandler().postDelayed(this.refreshTask, this.refreshDelay);
    }

    @Override
    public boolean onPeriodEnd(long time) {
        // Runs before the base class decides the return value.
        DialogBackgrounds.apply(host, null);
        return super.onPeriodEnd(time);
    }

    @Override
    public int getAdType() {
        return 3;
    }

    @Override
    public String getSlotId() {
        return "2";
    }
}
