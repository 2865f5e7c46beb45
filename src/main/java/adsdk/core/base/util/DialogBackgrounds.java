package adsdk.core.base.util;

import android.view.View;

public class DialogBackgrounds {

    // a fresh id for a feedback bubble
    public static int getViewId() {
        return View.generateViewId();
    }
}
