package app.sdk.core.network.http;

/**
 * The HTTP response cache.
 */
public interface Cache {
}
