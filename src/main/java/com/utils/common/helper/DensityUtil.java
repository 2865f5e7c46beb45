/*
 * Converts dp to pixels with the system resources' density, not an app context's.
 */
package com.utils.common.helper;

import android.content.res.Resources;

public class DensityUtil {
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
