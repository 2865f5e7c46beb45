/*
 * Looks up the views of the face_mine_data layout once by ID and keeps them as fields, so callers
 * can skip findViewById. inflate builds the layout without attaching it, adds it to the parent if
 * asked, and then hands it to bind. bind casts the root and passes it to the constructor, which
 * finds each child through find. find throws on the first ID that is absent.
 */
package com.base.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evvemex.more.R;
import com.midezo.face.common.view.HandTitleBar;
import com.midezo.face.home.view.FaceRecyclerView;
import com.refresh.widget.layout.PullRefreshLayout;

/**
 * Binding for R.layout.face_mine_data.
 */
public final class FaceMineDataBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final HandTitleBar titleBar;
    @NonNull
    public final PullRefreshLayout refreshLayout;
    @NonNull
    public final FaceRecyclerView recyclerView;
    @NonNull
    public final LinearLayout editBar;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView deleteButton;
    @NonNull
    public final ImageView checkAllImage;
    @NonNull
    public final TextView selectedCountText;
    @NonNull
    public final TextView emptyView;

    public FaceMineDataBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        // Lookups run in field order, and the first missing view throws from find, so the later
        // fields are never set.
        titleBar = find(root, R.id.title_bar);
        refreshLayout = find(root, R.id.refresh_layout);
        recyclerView = find(root, R.id.recycler_view);
        editBar = find(root, R.id.edit_bar);
        cancelButton = find(root, R.id.cancel_button);
        deleteButton = find(root, R.id.delete_button);
        checkAllImage = find(root, R.id.check_all_image);
        selectedCountText = find(root, R.id.selected_count_text);
        emptyView = find(root, R.id.empty_view);
    }

    public static <T extends View> T find(View root, int id) {
        // T is inferred from the caller's field type, so a view of the wrong class surfaces as a
        // ClassCastException at the assignment in the constructor.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FaceMineDataBinding bind(@NonNull View view) {
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new FaceMineDataBinding((ConstraintLayout) view);
    }

    @NonNull
    public static FaceMineDataBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent together with false gives the root its layout params without
        // attaching it. viewGroup must be non-null when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.face_mine_data, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
