package adsdk.core.ad.view;

/**
 * The popup's configuration, handed on by the bubble; it has no settings of its own yet.
 */
public class FeedbackModel {

    public static class Builder {
    }
}
