package app.sdk.ads.presenter.view.banner;

import android.content.Context;

import app.sdk.ads.presenter.view.banner.template.BannerView;

/**
 * The banner for all other ad styles.
 */
public class DefaultBannerView extends BannerView {

    public DefaultBannerView(Context context, boolean showSource) {
        super(context, showSource);
    }
}
