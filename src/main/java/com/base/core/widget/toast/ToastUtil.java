/*
 * Shows a short toast using the application context that ContainerActivity.onCreate stores in
 * ContainerActivity.app.
 */
package com.base.core.widget.toast;

import android.widget.Toast;

import com.base.common.ui.ContainerActivity;

public class ToastUtil {
    public static void show(String text) {
        Toast.makeText(ContainerActivity.app, text, Toast.LENGTH_SHORT).show();
    }
}
