package common.view.helper;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The press effect: a view is dimmed while it is touched. The touch is not consumed, so clicks
 * still reach the view.
 */
public class ViewHelper {

    public static ViewHelper of(View view) {
        return new ViewHelper();
    }

    public ViewHelper get() {
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void attach(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.6f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            return false;
        });
    }
}
