package app.sdk.ads.presenter.view;

/**
 * The size of a laid out banner, in pixels.
 */
public class BannerBounds {
    public int width;
    public int height;

    public BannerBounds(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
