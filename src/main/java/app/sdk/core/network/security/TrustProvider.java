package app.sdk.core.network.security;

/**
 * Decides which server certificates are trusted.
 */
public interface TrustProvider {
}
