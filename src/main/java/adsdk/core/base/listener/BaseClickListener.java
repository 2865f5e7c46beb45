package adsdk.core.base.listener;

import android.view.View;

/**
 * A click listener that hands each click to onViewClick.
 */
public abstract class BaseClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
