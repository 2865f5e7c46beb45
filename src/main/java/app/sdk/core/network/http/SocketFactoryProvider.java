package app.sdk.core.network.http;

/**
 * Gives the sockets for the SDK's connections.
 */
public interface SocketFactoryProvider {
}
