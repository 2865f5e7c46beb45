// Stand-in for AndroidUtilCode's PathUtils (served only as an AAR whose dependencies Maven cannot
// resolve): the app's own files folder and the shared pictures folder.
package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.os.Environment;

public class PathUtils {
    public static String getInternalAppFilesPath() {
        return ActivityThread.currentApplication().getFilesDir().getAbsolutePath();
    }

    public static String getExternalPicturesPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }
}
