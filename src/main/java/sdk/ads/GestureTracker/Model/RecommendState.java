/*
 * Wraps an int state read through getState; no state values are defined here.
 */
package sdk.ads.GestureTracker.Model;

public class RecommendState {
    public int state;

    public int getState() {
        return state;
    }
}
