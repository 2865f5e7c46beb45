// Stand-in for AndroidUtilCode's CloneUtils (served only as an AAR whose dependencies Maven cannot
// resolve): a deep copy of data, through JSON, as type.
package com.blankj.utilcode.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class CloneUtils {
    public static <T> T deepClone(T data, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(data), type);
    }
}
