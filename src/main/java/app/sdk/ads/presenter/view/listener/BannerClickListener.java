/*
 * Callback a banner calls on a tap, passing the item it last rendered.
 */
package app.sdk.ads.presenter.view.listener;

import app.sdk.data.model.FeedbackItem;

public interface BannerClickListener {

    void onBannerClick(FeedbackItem item);
}
