package obtavel.track.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {
    /** The app's version code, 0 when the package is not found. */
    public static long getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
