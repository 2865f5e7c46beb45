package com.calsalix.lib_common.view.hand;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view: a plain TextView.
 */
public class HandTextView extends TextView {
    public HandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
