/*
 * Records the screen points of a one-finger gesture into a shared SwipeTracker and reports a
 * qualifying release to an OnSwipeListener. On down, the tracker is reset and the start point is
 * stored. Each move and the release add a point. A swipe is reported only if the straight-line
 * travel is at least 200 px, the item is clickable and the tracker accepts its own distance. Every
 * event is consumed.
 */
package sdk.core.ui.view.widget.interact;

import android.content.Context;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import sdk.core.model.item.FeedbackItem;
import sdk.core.model.item.ItemInfo;
import sdk.core.ui.view.widget.interact.gesture.OnSwipeListener;
import sdk.core.ui.view.widget.interact.gesture.SwipeTracker;

public class SwipeTouchListener implements View.OnTouchListener {
    public FeedbackItem item;
    public SwipeTracker tracker;
    public OnSwipeListener listener;
    public Context context;

    public void setListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    public SwipeTouchListener(Context context, FeedbackItem item, SwipeTracker tracker) {
        this.context = context;
        this.item = item;
        this.tracker = tracker;
    }

    /**
     * These hold the raw screen coordinates of the last down event and are kept between calls
     * until the next down.
     */
    public float downX = 0;
    public float downY = 0;

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // If any dependency is missing, the event is still consumed, but nothing is tracked.
        if (context == null) {
            return true;
        }
        if (tracker == null) {
            return true;
        }
        if (item == null) {
            return true;
        }

        ItemInfo itemInfo = item.getItemInfo();
        if (itemInfo == null) {
            return true;
        }

        // The action is compared unmasked, so cancel and any other action skip every branch and
        // reach the final return without resetting the tracker.
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            tracker.reset();
            tracker.addPoint(new Pair<Float, Float>(downX, downY));
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float rawX = ev.getRawX();
            float rawY = ev.getRawY();
            tracker.addPoint(new Pair<Float, Float>(rawX, rawY));
            return true;
        } else if (action == MotionEvent.ACTION_UP) {
            float rawX = ev.getRawX();
            float rawY = ev.getRawY();
            tracker.addPoint(new Pair<Float, Float>(rawX, rawY));
            // For example, a down at (100, 100) and an up at (220, 260) give sqrt(120² + 160²) =
            // 200, which is not below the limit, so the checks continue.
            double offset = Math.sqrt(Math.pow(rawX - downX, 2) + Math.pow(rawY - downY, 2));
            double distance = 200;
            if (offset < distance) {
                return true;
            }

            if (!itemInfo.isClickable()) {
                return true;
            }

            // 计算实际滑动距离
            double actualDistance = tracker.calcDistance(itemInfo);
            if (tracker.isValidDistance(actualDistance)) {
                int dir = -1;
                // Item types 1 and 2 report direction 1, and every other type reports -1.
                if (itemInfo.getType() == 1 || itemInfo.getType() == 2) {
                    dir = 1;
                } else {
                    dir = -1;
                }
                listener.onSwipe(dir, actualDistance, v, (int) ev.getRawX(), (int) ev.getRawY(), (int) ev.getX(), (int) ev.getY());
            }
        }
        // Returning true keeps this view receiving the rest of the gesture after its down event.
        return true;
    }
}
