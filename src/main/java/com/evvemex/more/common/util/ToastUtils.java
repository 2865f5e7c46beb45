package com.evvemex.more.common.util;

import com.base.core.widget.toast.ToastUtil;

/**
 * ToastUtil under the name the editor calls.
 */
public class ToastUtils {
    public static void show(String text) {
        ToastUtil.show(text);
    }
}
