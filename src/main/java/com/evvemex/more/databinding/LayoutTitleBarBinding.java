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

    /**
     * The status view is passed in but not stored, so callers cannot reach it through this
     * binding.
     */
    public LayoutTitleBarBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBack, @NonNull ImageView ivRight, @NonNull View view, @NonNull HandTextView title) {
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

    @NonNull
    public static LayoutTitleBarBinding bind(@NonNull View view) {
        View view2;
        int n = R.id.iv_back;
        ImageView imageView = (ImageView) view.findViewById(n);
        if (imageView != null) {
            n = R.id.iv_right;
            ImageView imageView2 = (ImageView) view.findViewById(n);
            if (imageView2 != null) {
                // statusView must still exist in the layout; bind throws if it is absent, even
                // though no field keeps it.
                n = R.id.statusView;
                view2 = view.findViewById(n);
                if (view2 != null) {
                    n = R.id.tv_title;
                    HandTextView handTextView = (HandTextView) view.findViewById(n);
                    if (handTextView != null) {
                        return new LayoutTitleBarBinding((ConstraintLayout)view, imageView, imageView2, view2, handTextView);
                    }
                }
            }
        }
        // n holds the ID of the first view whose lookup returned null.
        String resourceName = view.getResources().getResourceName(n);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        throw nullPointerException;
    }

    @NonNull
    public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached and then added by hand when attachToParent is true. In that case
        // viewGroup must be non-null.
        View view = layoutInflater.inflate(R.layout.layout_title_bar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return LayoutTitleBarBinding.bind(view);
    }
}
