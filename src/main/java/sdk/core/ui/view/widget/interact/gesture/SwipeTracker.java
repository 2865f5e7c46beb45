/*
 * Keeps a gesture's points in arrival order and measures its path as the summed segments between
 * neighbours, which isValidDistance compares with the constructor's threshold.
 */
package sdk.core.ui.view.widget.interact.gesture;

import android.util.Pair;

import sdk.core.model.item.ItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a gesture's points and measures the length of the path through them.
 */
public class SwipeTracker {
    public final List<Pair<Float, Float>> points = new ArrayList<>();
    public double threshold;

    public SwipeTracker(double threshold) {
        this.threshold = threshold;
    }

    public void reset() {
        points.clear();
    }

    public void addPoint(Pair<Float, Float> point) {
        points.add(point);
    }

    public double calcDistance(ItemInfo itemInfo) {
        double length = 0;
        // Starting at 1 pairs each point with the one before, so fewer than two points give 0. For
        // example, (0,0), (3,4), (3,10) gives 5 + 6 = 11.
        for (int i = 1; i < points.size(); i++) {
            length += Math.hypot(points.get(i).first - points.get(i - 1).first,
                    points.get(i).second - points.get(i - 1).second);
        }
        return length;
    }

    public boolean isValidDistance(double distance) {
        return distance >= threshold;
    }
}
