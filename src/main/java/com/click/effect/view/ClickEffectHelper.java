/*
 * applyScaleEffect and feedback both forward to applyPressEffect, which asks ViewHelper for the
 * view's helper and attaches it to that same view.
 */
package com.click.effect.view;

import android.view.View;

import common.view.helper.ViewHelper;

/**
 * Every effect here is ViewHelper's press effect.
 */
public class ClickEffectHelper {
    public static void applyPressEffect(View view) {
        ViewHelper.of(view).get().attach(view);
    }

    public static void applyScaleEffect(View view) {
        applyPressEffect(view);
    }

    public static void feedback(View view) {
        applyPressEffect(view);
    }
}
