package app.sdk.core;

import android.content.Context;

/**
 * The SDK's application context, set by the SDK's caller.
 */
public class ContextHolder {
    public static Context context;

    public static Context getContext() {
        return context;
    }
}
