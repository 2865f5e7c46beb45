/*
 * Binds the child views of the layout_hand_form row layout to typed fields: an icon, two titles, a
 * switch, the right-side images and a divider line. inflate inflates the row without attaching it,
 * optionally adds it to the parent, and hands the root to bind. bind resolves every child by ID
 * and builds the binding. A missing child stops construction with an exception naming its ID, so
 * every field of a built binding is non-null.
 */
package com.evvemex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midezo.face.common.view.HandSwitchButton;
import com.evvemex.more.R;
import com.calsalix.lib_common.view.hand.HandTextView;

public final class LayoutHandFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageFilterView ivRight;

    @NonNull
    public final ImageView ivRightIcon;

    @NonNull
    public final HandSwitchButton switchButton;

    @NonNull
    public final HandTextView subTitle;

    @NonNull
    public final HandTextView title;

    @NonNull
    public final View viewLine;

    /**
     * Stores views that have already been looked up; callers normally reach it through bind, since
     * the constructor itself checks nothing.
     */
    public LayoutHandFormBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivIcon, @NonNull ImageFilterView ivRight, @NonNull ImageView ivRightIcon, @NonNull HandSwitchButton switchButton, @NonNull HandTextView subTitle, @NonNull HandTextView title, @NonNull View viewLine) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.ivRight = ivRight;
        this.ivRightIcon = ivRightIcon;
        this.switchButton = switchButton;
        this.subTitle = subTitle;
        this.title = title;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Checks iv_icon, iv_right, iv_right_icon, switch_button, tv_sub_title, tv_title and view_line
     * in that order, so only the first absent one is reported even if several are missing.
     */
    @NonNull
    public static LayoutHandFormBinding bind(@NonNull View view) {
        int n = R.id.iv_icon;
        ImageView ivIcon = view.findViewById(n);
        if (ivIcon != null) {
            n = R.id.iv_right;
            ImageFilterView ivRight = view.findViewById(n);
            if (ivRight != null) {
                n = R.id.iv_right_icon;
                ImageView ivRightIcon = view.findViewById(n);
                if (ivRightIcon != null) {
                    n = R.id.switch_button;
                    HandSwitchButton switchButton = view.findViewById(n);
                    if (switchButton != null) {
                        n = R.id.tv_sub_title;
                        HandTextView subTitle = view.findViewById(n);
                        if (subTitle != null) {
                            n = R.id.tv_title;
                            HandTextView title = view.findViewById(n);
                            if (title != null) {
                                n = R.id.view_line;
                                // viewLine is typed as a plain View, so any widget carrying the
                                // view_line ID satisfies this check.
                                View viewLine = view.findViewById(n);
                                if (viewLine != null) {
                                    return new LayoutHandFormBinding((ConstraintLayout) view, ivIcon, ivRight, ivRightIcon, switchButton, subTitle, title, viewLine);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. n then holds that lookup's ID, for example
        // R.id.switch_button if the switch was missing, and getResourceName turns it into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LayoutHandFormBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.layout_hand_form, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return LayoutHandFormBinding.bind(view);
    }
}
