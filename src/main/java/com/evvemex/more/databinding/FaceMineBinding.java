/*
 * Binds the child views of the fragment_face_mine layout to typed fields so callers can reach them
 * without repeated lookups. Callers either call inflate, which inflates the layout and then
 * delegates to bind, or call bind directly on a root that is already inflated. bind looks up each
 * required child by ID in a fixed order and fails fast with the ID of the first one that is
 * absent, so a constructed binding always holds non-null views.
 */
package com.evvemex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midezo.face.common.view.HandForm;
import com.evvemex.more.R;
import com.calsalix.lib_ad.template.AdNativeView;
import com.calsalix.lib_common.view.hand.HandTextView;

/**
 * Holds references only: it creates no views itself, and its only state is the final fields set
 * once in the constructor.
 */
public final class FaceMineBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * The native ad slot in the layout; the six HandForm fields below are the rows of the screen,
     * each looked up by its own form_ ID.
     */
    @NonNull
    public final AdNativeView adNative;

    @NonNull
    public final HandForm formAbout;

    @NonNull
    public final HandForm formFavorite;

    @NonNull
    public final HandForm formHistory;

    @NonNull
    public final HandForm formMine;

    @NonNull
    public final HandForm formPrivacy;

    @NonNull
    public final HandForm formUserAgreement;

    public FaceMineBinding(@NonNull ConstraintLayout root, @NonNull AdNativeView adNative, @NonNull HandForm formAbout, @NonNull HandForm formFavorite, @NonNull HandForm formHistory, @NonNull HandForm formMine, @NonNull HandForm formPrivacy, @NonNull HandForm formUserAgreement, @NonNull ImageFilterView ivLauncher, @NonNull LinearLayout llParent, @NonNull HandTextView subTitle, @NonNull HandTextView title) {
        this.root = root;
        this.adNative = adNative;
        this.formAbout = formAbout;
        this.formFavorite = formFavorite;
        this.formHistory = formHistory;
        this.formMine = formMine;
        this.formPrivacy = formPrivacy;
        this.formUserAgreement = formUserAgreement;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Walks the required IDs one by one and updates n before each lookup, so when any lookup
     * returns null, n still names the view that was missing.
     */
    @NonNull
    public static FaceMineBinding bind(@NonNull View view) {
        int n = R.id.ad_native;
        AdNativeView adNativeView = view.findViewById(n);
        if (adNativeView != null) {
            n = R.id.form_about;
            HandForm formAbout = view.findViewById(n);
            if (formAbout != null) {
                n = R.id.form_favorite;
                HandForm formFavorite = view.findViewById(n);
                if (formFavorite != null) {
                    n = R.id.form_history;
                    HandForm formHistory = view.findViewById(n);
                    if (formHistory != null) {
                        n = R.id.form_mine;
                        HandForm formMine = view.findViewById(n);
                        if (formMine != null) {
                            n = R.id.form_privacy;
                            HandForm formPrivacy = view.findViewById(n);
                            if (formPrivacy != null) {
                                n = R.id.form_user_agreement;
                                HandForm formUserAgreement = view.findViewById(n);
                                if (formUserAgreement != null) {
                                    n = R.id.iv_launcher;
                                    ImageFilterView ivLauncher = view.findViewById(n);
                                    if (ivLauncher != null) {
                                        n = R.id.ll_parent;
                                        LinearLayout llParent = view.findViewById(n);
                                        if (llParent != null) {
                                            n = R.id.tv_sub_title;
                                            HandTextView subTitle = view.findViewById(n);
                                            if (subTitle != null) {
                                                n = R.id.tv_title;
                                                HandTextView title = view.findViewById(n);
                                                if (title != null) {
                                                    // The root itself must be a ConstraintLayout; a
                                                    // layout with a different root type makes this cast
                                                    // throw ClassCastException instead of the
                                                    // missing-view error.
                                                    return new FaceMineBinding((ConstraintLayout)view, adNativeView, formAbout, formFavorite, formHistory, formMine, formPrivacy, formUserAgreement, ivLauncher, llParent, subTitle, title);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if form_favorite is absent, n was last set to R.id.form_favorite, so the
        // exception message ends with that view's full resource name.
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FaceMineBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params for the
        // parent's type without adding the view yet.
        View view = layoutInflater.inflate(R.layout.fragment_face_mine, viewGroup, false);
        // Attaching is done by hand after inflation; a true flag with a null parent throws
        // NullPointerException here.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return FaceMineBinding.bind(view);
    }
}
