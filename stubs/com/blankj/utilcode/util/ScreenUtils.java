// Stand-in for AndroidUtilCode's ScreenUtils (served only as an AAR whose dependencies Maven cannot
// resolve): only what the project calls.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public class ScreenUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
