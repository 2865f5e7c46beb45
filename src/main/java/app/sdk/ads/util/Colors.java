/*
 * Parses colour strings with Color.parseColor, which throws IllegalArgumentException on a
 * malformed string.
 */
package app.sdk.ads.util;

import android.graphics.Color;

public class Colors {

    // "#RRGGBB" or "#AARRGGBB"
    public static int parse(String color) {
        return Color.parseColor(color);
    }
}
