/*
 * Binds the editor's bottom bar: the reset, random, favorite, make and save controls plus the
 * favorite icon. bind finds each one by ID in field order and stops at the first that is missing,
 * throwing with that ID's resource name. FragmentFaceEditBinding calls bind on the included bar,
 * while inflate builds the layout on its own.
 */
package com.evvemex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evvemex.more.R;

/**
 * Binding for R.layout.layout_face_edit_bottom_bar, the face editor's bottom bar.
 */
public final class LayoutFaceEditBottomBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView btnReset;

    @NonNull
    public final TextView btnRandom;

    /**
     * Unlike the other buttons, btnFavorite is a FrameLayout, so the layout's tag for btn_favorite
     * must stay a FrameLayout or the lookup's cast fails.
     */
    @NonNull
    public final FrameLayout btnFavorite;

    @NonNull
    public final TextView btnMake;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final ImageView ivFavorite;

    public LayoutFaceEditBottomBarBinding(@NonNull LinearLayout root, @NonNull TextView btnReset, @NonNull TextView btnRandom, @NonNull FrameLayout btnFavorite, @NonNull TextView btnMake, @NonNull TextView btnSave, @NonNull ImageView ivFavorite) {
        this.root = root;
        this.btnReset = btnReset;
        this.btnRandom = btnRandom;
        this.btnFavorite = btnFavorite;
        this.btnMake = btnMake;
        this.btnSave = btnSave;
        this.ivFavorite = ivFavorite;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutFaceEditBottomBarBinding bind(@NonNull View view) {
        // n holds the ID being sought before each lookup, so the throw below can name the missing
        // view. If btn_favorite is absent, for example, the chain stops there, n still holds
        // btn_favorite, and the message names that view.
        int n = R.id.btn_reset;
        TextView btnReset = view.findViewById(n);
        if (btnReset != null) {
            n = R.id.btn_random;
            TextView btnRandom = view.findViewById(n);
            if (btnRandom != null) {
                n = R.id.btn_favorite;
                FrameLayout btnFavorite = view.findViewById(n);
                if (btnFavorite != null) {
                    n = R.id.btn_make;
                    TextView btnMake = view.findViewById(n);
                    if (btnMake != null) {
                        n = R.id.btn_save;
                        TextView btnSave = view.findViewById(n);
                        if (btnSave != null) {
                            n = R.id.iv_favorite;
                            ImageView ivFavorite = view.findViewById(n);
                            if (ivFavorite != null) {
                                // The root must be a LinearLayout, or this cast throws
                                // ClassCastException.
                                return new LayoutFaceEditBottomBarBinding((LinearLayout) view, btnReset, btnRandom, btnFavorite, btnMake, btnSave, ivFavorite);
                            }
                        }
                    }
                }
            }
        }
        // n holds the ID of the first view whose lookup returned null.
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LayoutFaceEditBottomBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The bar is inflated detached so that bind receives the bar's own root. viewGroup must be
        // non-null when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.layout_face_edit_bottom_bar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return LayoutFaceEditBottomBarBinding.bind(view);
    }
}
