package sdk.core.ui.util;

import android.content.Context;
import android.content.Intent;

public class AppLauncher {
    /**
     * Starts the installed app's launch intent; does nothing when the app has none.
     */
    public static void launch(String packageName) {
        Context context = getApplication();
        if (context == null || packageName == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    // The process's application, as the framework's ActivityThread holds it
    public static Context getApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
