package app.sdk.ads.util.cleanup;

import android.view.View;
import android.view.ViewGroup;

public class ResourceCleaner {

    // Takes the host view out of its parent; a missing host is left alone.
    public static void release(View host) {
        if (host != null && host.getParent() instanceof ViewGroup) {
            ((ViewGroup) host.getParent()).removeView(host);
        }
    }
}
