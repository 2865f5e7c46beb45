package sdk.core.ui.view.widget.interact.gesture;

import android.view.View;

public interface OnSwipeListener {
    /**
     * dir is 1 or -1; the release point is given in raw screen and in view-local coordinates.
     */
    void onSwipe(int dir, double distance, View view, int rawX, int rawY, int x, int y);
}
