// Stand-in for the ad SDK's ad request scene (com.kwad.sdk.api): a position id.
package com.kwad.sdk.api;

public class KsScene {
    public long posId;

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            KsScene scene = new KsScene();
            scene.posId = posId;
            return scene;
        }
    }
}
