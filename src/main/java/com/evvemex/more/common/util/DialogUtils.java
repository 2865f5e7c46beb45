/*
 * Builds two AlertDialogs on the given activity and reports the user's choice through a Kotlin
 * Function1 callback. Both are reached through the shared Companion instance.
 */
package com.evvemex.more.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DialogUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * 保存方式: 保存到相册 (true) 或保存并分享 (false)
         */
        public void showSaveDialog(Activity activity, Function1<Boolean, Unit> callback) {
            // which is the tapped item's position, so the first item gives true and the second
            // gives false.
            new AlertDialog.Builder(activity)
                    .setItems(new String[]{"保存到相册", "保存并分享"}, (dialog, which) -> callback.invoke(which == 0))
                    .show();
        }

        /**
         * 输入框, 确定时回调输入的文字
         */
        public void showInputDialog(Activity activity, Function1<String, Unit> callback) {
            EditText input = new EditText(activity);
            input.setHint("请输入");
            // The text is read when the positive button is pressed, so the callback gets what was
            // typed at that moment. The cancel button calls nothing.
            new AlertDialog.Builder(activity)
                    .setView(input)
                    .setPositiveButton("确定", (dialog, which) -> callback.invoke(input.getText().toString()))
                    .setNegativeButton("取消", null)
                    .show();
        }
    }
}
