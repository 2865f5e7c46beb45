/* Stand-in for the mediation ad SDK (not served by any registry): only the members the app calls. */
package com.bytedance.msdk.api.v2;

/** The request slot handed to loadAd; the app sets nothing on it. */
public class GMAdSlot {

    public static class Builder {
        public GMAdSlot build() {
            return new GMAdSlot();
        }
    }
}
