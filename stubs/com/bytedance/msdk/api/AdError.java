/* Stand-in for the mediation ad SDK (not served by any registry): only the members the app calls. */
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{" + code + ", " + message + "}";
    }
}
