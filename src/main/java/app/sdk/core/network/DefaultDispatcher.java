/*
 * A Dispatcher that only keeps the Context it was built with.
 */
package app.sdk.core.network;

import android.content.Context;

public class DefaultDispatcher implements Dispatcher {
    public final Context context;

    public DefaultDispatcher(Context context) {
        this.context = context;
    }
}
