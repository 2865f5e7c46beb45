/*
 * Both methods attach ViewHelper's press effect to the view, since ClickEffectHelper.feedback does
 * the same attach as attachClickEffect.
 */
package com.base.common.utils;

import android.view.View;

import com.click.effect.view.ClickEffectHelper;

import common.view.helper.ViewHelper;

public class ClickUtils {
    public static void onViewClicked(View view) {
        ClickEffectHelper.feedback(view);
    }

    public static void attachClickEffect(View view) {
        ViewHelper.of(view).get().attach(view);
    }
}
