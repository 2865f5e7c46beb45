package obtavel.device.oaid.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device ids, each "" when the device withholds it.
 */
@SuppressLint({"HardwareIds", "MissingPermission"})
public class DeviceIdUtil {
    /** The hardware serial (needs a privileged permission). */
    public static String getPrimaryId() {
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? known(Build.getSerial()) : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The serial as older systems show it to every app. */
    public static String getSecondaryId() {
        return known(Build.SERIAL);
    }

    public static String getIdFromContext(Context context) {
        return known(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getImei(Context context) {
        try {
            return known(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
        } catch (SecurityException e) {
            return "";
        }
    }

    private static String known(String id) {
        return id == null || Build.UNKNOWN.equals(id) ? "" : id;
    }
}
