package app.sdk.data.model;

/**
 * The size the ad's container was laid out at, in pixels.
 */
public class LayoutEvent {
    public int width;
    public int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
