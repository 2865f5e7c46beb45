package app.sdk.core.network;

/**
 * Runs the SDK's network requests.
 */
public interface Dispatcher {
}
