/*
 * Tests SwipeTouchListener, which reports long vertical swipes on a feedback item's view.
 * swipeView() builds an item with a clickable flag and a type, plus a tracker with the given
 * threshold, and records direction, distance, rawY and y of each report. swipe() sends down, moves
 * and up at x 50, and asserts that the view consumes every event, whether or not a swipe is
 * reported.
 */
package sdk.core.ui.view.widget.interact;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.core.model.item.FeedbackItem;
import sdk.core.model.item.ItemInfo;
import sdk.core.ui.view.widget.interact.gesture.SwipeTracker;

@RunWith(RobolectricTestRunner.class)
public class SwipeTouchListenerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> swipes = new ArrayList<>();

    private View swipeView(boolean clickable, int type, double threshold) {
        FeedbackItem item = new FeedbackItem();
        item.itemInfo = new ItemInfo();
        item.itemInfo.clickable = clickable;
        item.itemInfo.type = type;
        SwipeTouchListener listener = new SwipeTouchListener(activity, item, new SwipeTracker(threshold));
        listener.setListener((dir, distance, v, rawX, rawY, x, y) -> swipes.add(dir + " " + (int) distance + " " + rawY + " " + y));
        View view = new View(activity);
        view.setOnTouchListener(listener);
        return view;
    }

    private void swipe(View view, float... ys) {
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The down time is 0 and the event time is the step index, so events are 1 ms apart.
            MotionEvent event = MotionEvent.obtain(0, i, action, 50, ys[i], 0);
            assertTrue(view.dispatchTouchEvent(event));
        }
    }

    @Test
    public void longSwipeReportsDirectionByTypeAndPathLength() {
        // Type 2 moving up from 500 to 200 reports direction 1. Type 3 moving down from 100 to 400
        // reports -1. Both cover 300 px, at least the 250 threshold, and report the up position.
        swipe(swipeView(true, 2, 250), 500, 450, 200);
        swipe(swipeView(true, 3, 250), 100, 300, 400);
        assertEquals(List.of("1 300 200 200", "-1 300 400 400"), swipes);
    }

    @Test
    public void shortSwipeShortPathOrUnclickableItemReportNothing() {
        // Each case reports nothing: a 150 px swipe with threshold 0, 300 px against threshold
        // 400, an unclickable item, and an item with no ItemInfo.
        swipe(swipeView(true, 1, 0), 100, 250);
        swipe(swipeView(true, 1, 400), 100, 400);
        swipe(swipeView(false, 1, 0), 100, 400);
        View noInfo = new View(activity);
        noInfo.setOnTouchListener(new SwipeTouchListener(activity, new FeedbackItem(), new SwipeTracker(0)));
        swipe(noInfo, 100, 400);
        assertTrue(swipes.isEmpty());
    }
}
