package com.adsdk.core.ads.common.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.adsdk.core.ads.common.Params;
import com.adsdk.core.ads.common.listener.ClickListener;
import com.adsdk.core.ads.splash.BaseSplashAd;
import com.adsdk.data.bean.FeedbackItem;

/**
 * The splash ad on screen: its title, a skip control and a countdown that ends in onTimeOver. A
 * tap on the ad goes to the listener's onClick.
 */
public class SplashView extends FrameLayout {
    public final TextView titleView;
    public final TextView skipView;
    public ClickListener clickListener;
    public FeedbackItem item;
    public int secondsLeft;
    public int downX;
    public int downY;
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft == 0) {
                if (clickListener != null) {
                    clickListener.onTimeOver();
                }
                return;
            }
            skipView.setText("跳过 " + secondsLeft--);
            postDelayed(this, 1000);
        }
    };

    public SplashView(Activity activity, Params params) {
        super(activity);
        setBackgroundColor(Color.WHITE);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        skipView = new TextView(activity);
        skipView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onSkip();
            }
        });
        addView(skipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                downX = (int) e.getX();
                downY = (int) e.getY();
            } else if (e.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
                clickListener.onClick(item, downX, downY, (int) e.getX(), (int) e.getY(), true, false);
            }
            return true;
        });
    }

    // On screen: tells the ad it is shown once the caller's showAd has returned
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> clickListener.onAdShow());
    }

    public void setSplashClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    // Shows the item and starts the countdown again
    public void show(FeedbackItem item, String appId) {
        this.item = item;
        titleView.setText(item.title);
        setAlpha(1f);
        removeCallbacks(tick);
        secondsLeft = ((BaseSplashAd) clickListener).timeoutMillis / 1000;
        tick.run();
    }

    // The showing is over: stops the countdown and takes the view off the screen
    public void shown() {
        removeCallbacks(tick);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    // skip: close at once instead of fading out
    public void close(boolean skip) {
        removeCallbacks(tick);
        if (skip) {
            shown();
        } else {
            animate().alpha(0f).withEndAction(this::shown);
        }
    }
}
