package obtavel.track.core.util;

import android.os.Build;

public class RomUtil {
    /** The system build the device shows its user. */
    public static String getRomValue() {
        return Build.DISPLAY;
    }
}
