/*
 * Reads screen facts from the given context's resources and converts dp to pixels.
 */
package sdk.core.ui.util;

import android.content.Context;

public class DisplayUtil {
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 1.5 is 7.5,
        // which becomes 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
