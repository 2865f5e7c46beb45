package adsdk.core.base.asset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import app.sdk.core.ContextHolder;

/**
 * Images by name from the app's assets, read through the context the SDK's caller sets in
 * ContextHolder.
 */
public class IconResolver {

    public static IconResolver get() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The image of that name, or null when there is no name, no context or no such asset.
     */
    public Bitmap resolve(String name) {
        Context context = ContextHolder.getContext();
        if (name == null || context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static class InstanceHolder {
        private static final IconResolver INSTANCE = new IconResolver();
    }
}
