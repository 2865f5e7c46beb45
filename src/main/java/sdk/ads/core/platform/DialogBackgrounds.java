package sdk.ads.core.platform;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DialogBackgrounds {

    // Puts the background on the ad's host view; null clears it. A missing host is left alone.
    public static void apply(View host, Drawable background) {
        if (host != null) {
            host.setBackground(background);
        }
    }
}
