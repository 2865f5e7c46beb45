// Stand-in for the ad SDK's privacy callbacks (com.kwad.sdk.api): the app answers each question.
package com.kwad.sdk.api;

import android.location.Location;

public abstract class KsCustomController {
    public abstract boolean canReadLocation();

    // no location unless the app gives one
    public Location getLocation() {
        return null;
    }

    public abstract boolean canUseMacAddress();

    public abstract boolean canUsePhoneState();

    public abstract String getImei();

    public abstract boolean canUseOaid();

    public abstract String getAndroidId();

    public abstract String getOaid();

    public abstract boolean canReadInstalledPackages();

    public abstract boolean canUseNetworkState();

    public abstract boolean canUseStoragePermission();
}
