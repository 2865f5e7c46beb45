// Stand-in for Glide's RequestManager: see Glide.
package com.bumptech.glide;

import android.content.Context;

/**
 * Holds only the context and hands it to each file request, unlike Glide's, which also tracks a
 * lifecycle.
 */
public class RequestManager {
    public final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder asFile() {
        return new RequestBuilder(context);
    }
}
