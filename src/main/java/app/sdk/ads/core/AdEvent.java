package app.sdk.ads.core;

/**
 * An event an ad sends its presenter.
 */
public class AdEvent {
}
