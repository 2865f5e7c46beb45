/*
 * The Gson is built once with the Companion and every call returns that same instance, so
 * FaceBean's parcel code and other callers share it.
 */
package com.base.common.utils;

import com.google.gson.Gson;

/**
 * The app's one Gson, reached as GsonManager.Companion.getGson().
 */
public class GsonManager {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final Gson gson = new Gson();

        public Gson getGson() {
            return gson;
        }
    }
}
