/*
 * Banner presenter whose onAdEvent hook is empty for subclasses to override.
 */
package app.sdk.ads.presenter.banner;

import app.sdk.ads.core.AdEvent;

public abstract class AbstractBannerAd extends BannerAdPresenter {

    public void onAdEvent(AdEvent event) {
    }
}
