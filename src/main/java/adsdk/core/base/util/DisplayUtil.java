/*
 * Converts dp to pixels by the screen density; e.g. 10 dp at density 2.75 is 27.5, which dpToPx
 * rounds to 28.
 */
package adsdk.core.base.util;

import android.content.Context;

public class DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dpToPxFloat(context, dp));
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
