/*
 * Reads the device model and the API level as strings from Build.
 */
package obtavel.track.core.util;

import android.os.Build;

public class DeviceUtil {
    public static String getDeviceType() {
        return Build.MODEL;
    }

    /** The API level, e.g. "35". */
    public static String getOsVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
