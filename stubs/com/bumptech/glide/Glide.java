// Stand-in for Glide (served only as an AAR whose dependencies Maven cannot resolve): only the file
// load the project calls, Glide.with(context).asFile().load(url).submit().get().
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context.getApplicationContext());
    }
}
