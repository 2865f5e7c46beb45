/*
 * Callbacks from the splash view to its ad: skip, countdown end and show, plus touch, move, slide
 * and click input carrying the down and up coordinates of the gesture.
 */
package com.adsdk.core.ads.common.listener;

import android.view.View;

import com.adsdk.data.bean.FeedbackItem;

/**
 * What the splash view reports to its ad.
 */
public interface ClickListener {
    void onSkip();

    void onTimeOver();

    /**
     * isManual marks a tap the user made; the splash view passes true for it and false for isShake
     * on each tap.
     */
    void onClick(FeedbackItem item, int downX, int downY, int upX, int upY, boolean isManual, boolean isShake);

    void onTouch(int type, double degree, View view, int downX, int downY, int upX, int upY);

    void onMove(FeedbackItem item, int downX, int downY, int upX, int upY, boolean isShake);

    void onSlide(double degreeX, double degreeY);

    void onAdShow();
}
