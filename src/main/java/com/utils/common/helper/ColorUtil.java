/*
 * Turns a colour string into an ARGB int through Color.parseColor.
 */
package com.utils.common.helper;

import android.graphics.Color;

public class ColorUtil {
    public static int parse(String color) {
        return Color.parseColor(color);
    }
}
