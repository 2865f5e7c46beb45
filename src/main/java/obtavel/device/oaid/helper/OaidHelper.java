package obtavel.device.oaid.helper;

import android.adservices.adid.AdId;
import android.adservices.adid.AdIdManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.OutcomeReceiver;

import java.util.UUID;

/**
 * The advertising id from the framework's ad id service (API 34 and up); devices without it get
 * onError.
 */
public class OaidHelper {
    private static String fallbackId;

    public static void init(Application application, OaidCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            callback.onError(new UnsupportedOperationException("no ad id service"));
            return;
        }
        try {
            AdIdManager.get(application).getAdId(Runnable::run, new OutcomeReceiver<AdId, Exception>() {
                @Override
                public void onResult(AdId adId) {
                    callback.onComplete(adId.getAdId());
                }

                @Override
                public void onError(Exception e) {
                    callback.onError(e);
                }
            });
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    /** The app-scoped device id (Settings.Secure.ANDROID_ID). */
    public static String getDeviceId(Context context) {
        return DeviceIdUtil.getIdFromContext(context);
    }

    /** A random id made once per process, for when no device id is found. */
    public static synchronized String getFallbackId() {
        if (fallbackId == null) {
            fallbackId = UUID.randomUUID().toString();
        }
        return fallbackId;
    }
}
