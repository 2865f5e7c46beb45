package com.midezo.face.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The switch of a form row: a plain framework Switch.
 */
public class HandSwitchButton extends Switch {
    public HandSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
