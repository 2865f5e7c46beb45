/*
 * Makes a new GradientDrawable on each call, so changing one leaves the others unchanged. Its
 * corner radius is 12dp rounded to pixels, which is 36px at density 3.
 */
package sdk.core.ui.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DialogBackgrounds {
    // A white background with rounded corners
    public static Drawable getBackground(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(DisplayUtil.dp(context, 12));
        return drawable;
    }
}
