/*
 * Base for the app's fragment pages. onCreateView creates a FaceStore and the subclass's binding,
 * and onViewCreated then calls initView, initListeners and initData in that order, so every hook
 * finds binding and faceStore already set. The base also holds one loading dialog that is reused
 * across calls. It runs a storage-write permission flow in which requestWritePermission either
 * runs its task at once or keeps it in onWriteGranted until onRequestPermissionsResult reports a
 * grant.
 */
package com.midezo.face.common.base;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.midezo.face.common.store.FaceStore;

/**
 * The pages' base: makes the binding in onCreateView, then calls initView, initListeners and
 * initData.
 */
public abstract class BaseHandFragment<B extends ViewBinding> extends Fragment {
    /**
     * Request code sent with the storage permission request and matched again in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_WRITE = 1;

    public final String TAG = getClass().getSimpleName();
    public B binding;
    // The saved faces and favourites.
    public FaceStore faceStore;
    public ProgressDialog loading;
    public Runnable onWriteGranted;

    public abstract B inflateBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before the binding so subclass hooks can use it; each view creation makes a new
        // store over the same preferences file.
        faceStore = new FaceStore(inflater.getContext());
        binding = inflateBinding(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListeners();
        initData();
    }

    public void initView() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public void refreshData() {
    }

    /**
     * Returns true when the page has handled back itself.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Throws instead of returning null, so showLoading and requestWritePermission fail at once
     * when the fragment is detached.
     */
    public Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public void showLoading() {
        if (loading == null) {
            // Created on first use and reused afterwards; it is indeterminate and not cancelable,
            // so only hideLoading closes it.
            loading = ProgressDialog.show(requireActivity(), null, null, true, false);
        } else {
            loading.show();
        }
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    public void updateLoading(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    public void closePage() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Finishes the whole hosting activity, not only this fragment, and does nothing when the
     * fragment is detached.
     */
    public void finishPage() {
        closePage();
    }

    /**
     * Runs granted once files may be written to shared storage (no permission needed from Android
     * 10 on); asks for it otherwise.
     */
    public void requestWritePermission(Runnable granted) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || requireActivity().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            granted.run();
        } else {
            // Kept until the result arrives; a later request replaces it, so only the newest task
            // can run on grant.
            onWriteGranted = granted;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial, or an empty result from a cancelled request, runs nothing.
        if (requestCode == REQUEST_WRITE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && onWriteGranted != null) {
            onWriteGranted.run();
        }
    }
}
