/*
 * Binds the face editor layout. bind looks up each required child by ID in a fixed order, binds
 * the included bottom bar through its own binding, and builds this binding only when every view is
 * found. inflate creates the layout without attaching it, adds it to the parent if asked, then
 * calls bind. The fields are final and set once in the constructor.
 */
package com.evvemex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evvemex.more.R;
import com.midezo.face.common.view.HandTitleBar;
import com.midezo.face.home.view.FaceColorListView;
import com.midezo.face.home.view.FaceEditView;
import com.midezo.face.home.view.FacePartListView;
import com.midezo.face.home.view.FacePartTabView;

/**
 * Binding for R.layout.fragment_face_edit, the face editor; the bottom bar is an included layout
 * with a binding of its own.
 */
public final class FragmentFaceEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Holds the included layout's binding rather than a view, so the bar's root is
     * bottomBar.getRoot() and its buttons are reached through it.
     */
    @NonNull
    public final LayoutFaceEditBottomBarBinding bottomBar;

    @NonNull
    public final FaceColorListView colorListView;

    @NonNull
    public final FaceEditView faceEditView;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final FacePartListView partListView;

    @NonNull
    public final FacePartTabView partTabView;

    @NonNull
    public final HandTitleBar titleBar;

    /**
     * Takes views that have already been found; bind is the path that checks none of them are
     * missing.
     */
    public FragmentFaceEditBinding(@NonNull ConstraintLayout root, @NonNull LayoutFaceEditBottomBarBinding bottomBar, @NonNull FaceColorListView colorListView, @NonNull FaceEditView faceEditView, @NonNull LinearLayout listContainer, @NonNull FacePartListView partListView, @NonNull FacePartTabView partTabView, @NonNull HandTitleBar titleBar) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.colorListView = colorListView;
        this.faceEditView = faceEditView;
        this.listContainer = listContainer;
        this.partListView = partListView;
        this.partTabView = partTabView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentFaceEditBinding bind(@NonNull View view) {
        // n is updated before each lookup, so it always holds the ID being sought, and the throw
        // after the nested ifs relies on that to name the missing view.
        int n = R.id.bottom_bar;
        View bottomBar = view.findViewById(n);
        if (bottomBar != null) {
            // The included bar is bound here, before the other lookups, so a missing child inside
            // it throws from LayoutFaceEditBottomBarBinding.bind with that child's ID.
            LayoutFaceEditBottomBarBinding bottomBarBinding = LayoutFaceEditBottomBarBinding.bind(bottomBar);
            n = R.id.color_list_view;
            FaceColorListView colorListView = view.findViewById(n);
            if (colorListView != null) {
                n = R.id.face_edit_view;
                FaceEditView faceEditView = view.findViewById(n);
                if (faceEditView != null) {
                    n = R.id.list_container;
                    LinearLayout listContainer = view.findViewById(n);
                    if (listContainer != null) {
                        n = R.id.part_list_view;
                        FacePartListView partListView = view.findViewById(n);
                        if (partListView != null) {
                            n = R.id.part_tab_view;
                            FacePartTabView partTabView = view.findViewById(n);
                            if (partTabView != null) {
                                n = R.id.title_bar;
                                HandTitleBar titleBar = view.findViewById(n);
                                if (titleBar != null) {
                                    // The root is cast only after every lookup has passed, and a
                                    // root that is not a ConstraintLayout throws
                                    // ClassCastException here.
                                    return new FragmentFaceEditBinding((ConstraintLayout) view, bottomBarBinding, colorListView, faceEditView, listContainer, partListView, partTabView, titleBar);
                                }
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
    public static FragmentFaceEditBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the inflated root comes back rather
        // than the parent, which only supplies layout params.
        View view = layoutInflater.inflate(R.layout.fragment_face_edit, viewGroup, false);
        // viewGroup must be non-null on this path, since addView is called on it.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return FragmentFaceEditBinding.bind(view);
    }
}
