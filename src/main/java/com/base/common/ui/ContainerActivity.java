package com.base.common.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.midezo.face.common.base.BaseHandFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hosts one fragment, named by class in the intent; back goes to the fragment first.
 */
public class ContainerActivity extends Activity {
    public static final String EXTRA_FRAGMENT = "container_fragment";
    // The application context, for the helpers that have none of their own (toasts, folders).
    public static Context app;

    public Fragment fragment;

    /**
     * Opens the fragment's class in a new ContainerActivity; extras (may be null) fills the intent.
     */
    public static void startActivity(Context context, Fragment fragment, Function1<Intent, Unit> extras) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragment.getClass().getName());
        if (extras != null) {
            extras.invoke(intent);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = getApplicationContext();
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
            if (name == null) {
                // Started from the launcher: the alias names the fragment in its meta-data.
                try {
                    name = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData.getString(EXTRA_FRAGMENT);
                } catch (PackageManager.NameNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            fragment = Fragment.instantiate(this, name);
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        } else {
            fragment = getFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment instanceof BaseHandFragment && ((BaseHandFragment<?>) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
