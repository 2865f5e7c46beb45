/*
 * Binds the layout_title_bar views (the back and right images and the title text) to fields,
 * following the same inflate-then-bind path as the other bindings. bind also requires a statusView
 * child, and its absence throws just like a missing field view.
 */
package com.evvemex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evvemex.more.R;
import com.calsalix.lib_common.view.hand.HandTextView;

public final class LayoutTitleBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final HandTextView title;

    public LayoutTitleBarBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBack, @NonNull ImageView ivRight, @NonNull View statusView, @NonNull HandTextView title) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivRight = ivRight;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Looks up iv_back, iv_right, statusView and tv_title in that order and stops at the first
     * null, so the error names that ID.
     */
    @NonNull
    public static LayoutTitleBarBinding bind(@NonNull View view) {
        int n = R.id.iv_back;
        ImageView ivBack = view.findViewById(n);
        if (ivBack != null) {
            n = R.id.iv_right;
            ImageView ivRight = view.findViewById(n);
            if (ivRight != null) {
                n = R.id.statusView;
                View statusView = view.findViewById(n);
                if (statusView != null) {
                    n = R.id.tv_title;
                    HandTextView title = view.findViewById(n);
                    if (title != null) {
                        // Casting the root to ConstraintLayout assumes the layout's top-level
                        // element is one; otherwise this throws ClassCastException.
                        return new LayoutTitleBarBinding((ConstraintLayout)view, ivBack, ivRight, statusView, title);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so the inflated view itself is returned rather than the
        // parent, because bind needs it as the root.
        View view = layoutInflater.inflate(R.layout.layout_title_bar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return LayoutTitleBarBinding.bind(view);
    }
}
