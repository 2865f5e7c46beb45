/*
 * Container hooks receiving the wrapped banner view and its laid-out size.
 */
package app.sdk.ads.presenter.banner;

import android.view.View;

import app.sdk.ads.presenter.view.BannerBounds;

public interface BannerCallback {

    void addBannerView(View view);

    void onBannerReady(BannerBounds bannerInfo);
}
