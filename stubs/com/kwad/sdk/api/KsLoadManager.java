// Stand-in for the ad SDK's load manager (com.kwad.sdk.api): only the bid token lookup.
package com.kwad.sdk.api;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class KsLoadManager {
    public final String appId;

    public KsLoadManager(String appId) {
        this.appId = appId;
    }

    // The token encodes the app id and the scene's position id.
    public String getBidRequestTokenV2(KsScene scene) {
        return Base64.getEncoder().encodeToString((appId + ":" + scene.posId).getBytes(StandardCharsets.UTF_8));
    }
}
