package app.sdk.ads.presenter.view.banner.template;

import android.content.Context;

/**
 * The banner for template ads (style 32).
 */
public class TemplateBannerView extends BannerView {

    public TemplateBannerView(Context context) {
        super(context, true);
    }
}
