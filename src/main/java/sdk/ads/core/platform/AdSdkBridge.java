/*
 * Bridges this library to KsAdSDK. initSdk starts the SDK at most once while the environment
 * allows it, guarded by the shared initialized flag. It installs a KsCustomController whose every
 * permission and device-id callback reads PrivacyConfig at the moment the SDK asks. buildBidParams
 * only fetches a bid token once that flag is set; otherwise it returns empty values.
 */
package sdk.ads.core.platform;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;

import java.util.HashMap;
import java.util.Map;

import sdk.ads.core.api.LocationProvider;
import sdk.ads.core.manager.SdkEnvironment;

public class AdSdkBridge {
    /**
     * Set before the SDK init call and reset to false only if that call throws. Volatile, so a
     * write made on one thread is visible to readers on other threads.
     */
    public static volatile boolean initialized;

    /**
     * Always returns both keys; they stay empty unless the SDK is initialized, the id is
     * non-empty, it parses as a long, the load manager is non-null and the token call returns. For
     * example, "abc" makes parseLong throw, the exception is swallowed, and both values stay "".
     */
    public static Map<String, String> buildBidParams(String adPositionId) {
        final String ENCRYPT_TOKEN = "ksToken";
        final String AD_POSITION_ID = "ksPstId";
        Map<String, String> adRequestInfo = new HashMap<>();
        adRequestInfo.put(AD_POSITION_ID, "");
        adRequestInfo.put(ENCRYPT_TOKEN, "");
        if (isInitialized() && !TextUtils.isEmpty(adPositionId)) {
            try {
                KsScene.Builder sceneBuilder = new KsScene.Builder(Long.parseLong(adPositionId));
                KsLoadManager adLoadManager = KsAdSDK.getLoadManager();
                if (adLoadManager != null) {
                    String encryptToken = adLoadManager.getBidRequestTokenV2(sceneBuilder.build());
                    // The token is stored before the id, so a token call that throws leaves both
                    // values empty. A null token is stored as null.
                    adRequestInfo.put(ENCRYPT_TOKEN, encryptToken);
                    adRequestInfo.put(AD_POSITION_ID, adPositionId);
                }
            } catch (Exception ignored) {
            }
        }
        return adRequestInfo;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initSdk(final Context context, final String appKey) {
        // A repeated call, or one made while the environment disallows it, returns with no effect
        // and no retry.
        if (initialized) {
            return;
        }
        if (!SdkEnvironment.getInstance().isAllowed()) {
            return;
        }
        try {
            // Setting the flag before init makes a second call during init return early. The catch
            // below clears it so a later call can try again.
            initialized = true;
            // The personal-recommend setting is applied before init, from PrivacyConfig at this
            // moment.
            KsAdSDK.setPersonalRecommend(PrivacyConfig.getInstance().getRecommendState());
            // Passes the application context, not the caller's context.
            KsAdSDK.init(context.getApplicationContext(), new SdkConfig.Builder()
                    .appId(appKey)
                    .showNotification(true)
                    .debug(false)
                    .customController(new KsCustomController() {
                        // Each callback calls PrivacyConfig.getInstance() when invoked, so privacy
                        // changes made after init affect later answers.
                        @Override
                        public boolean canReadLocation() {
                            return PrivacyConfig.getInstance().isLocationAllowed();
                        }

                        @Override
                        public Location getLocation() {
                            final LocationProvider locationProvider = PrivacyConfig.getInstance().getLocationProvider();
                            // super.getLocation() runs even when a provider exists. Without a
                            // provider, a null result is replaced by an empty GPS-provider
                            // Location.
                            Location location = super.getLocation();
                            if (location == null) {
                                location = new Location(LocationManager.GPS_PROVIDER);
                            }
                            if (locationProvider != null) {
                                // A configured provider always wins, and whatever it returns, null
                                // included, goes back to the SDK.
                                return locationProvider.provideLocation();
                            }
                            return location;
                        }

                        @Override
                        public boolean canUseMacAddress() {
                            return PrivacyConfig.getInstance().isMacAllowed();
                        }

                        @Override
                        public boolean canUsePhoneState() {
                            return PrivacyConfig.getInstance().isPhoneStateAllowed();
                        }

                        @Override
                        public String getImei() {
                            return PrivacyConfig.getInstance().getImei();
                        }

                        @Override
                        public boolean canUseOaid() {
                            return PrivacyConfig.getInstance().isOaidAllowed();
                        }

                        @Override
                        public String getAndroidId() {
                            return PrivacyConfig.getInstance().getAndroidId();
                        }

                        @Override
                        public String getOaid() {
                            return PrivacyConfig.getInstance().getOaid();
                        }

                        @Override
                        public boolean canReadInstalledPackages() {
                            return PrivacyConfig.getInstance().isPackageReadAllowed();
                        }

                        @Override
                        public boolean canUseNetworkState() {
                            return PrivacyConfig.getInstance().isNetworkStateAllowed();
                        }

                        @Override
                        public boolean canUseStoragePermission() {
                            return PrivacyConfig.getInstance().isStorageAllowed();
                        }
                    }).build());
        } catch (Exception ignored) {
            initialized = false;
        }
    }
}
