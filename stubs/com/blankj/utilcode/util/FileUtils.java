// Stand-in for AndroidUtilCode's FileUtils (served only as an AAR whose dependencies Maven cannot
// resolve): only what the project calls.
package com.blankj.utilcode.util;

import java.io.File;

public class FileUtils {
    public static boolean delete(File file) {
        return file.delete();
    }
}
