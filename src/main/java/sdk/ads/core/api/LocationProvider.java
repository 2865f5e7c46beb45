package sdk.ads.core.api;

import android.location.Location;

// Handed in by the SDK's caller through PrivacyConfig.
public interface LocationProvider {
    Location provideLocation();
}
