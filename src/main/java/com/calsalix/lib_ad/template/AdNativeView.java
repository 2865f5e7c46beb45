package com.calsalix.lib_ad.template;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame a native ad template is shown in.
 */
public class AdNativeView extends FrameLayout {
    public AdNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
