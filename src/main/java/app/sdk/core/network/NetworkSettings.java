/*
 * A plain set of public network options with no logic: switches, timeouts, retry counts, buffer
 * size, and pluggable proxy, cache, dispatcher, trust and socket providers. Every field starts at
 * Java's default, false, zero or null, until the caller sets it.
 */
package app.sdk.core.network;

import app.sdk.core.network.http.Cache;
import app.sdk.core.network.http.SocketFactoryProvider;
import app.sdk.core.network.security.TrustProvider;

import java.net.Proxy;

/**
 * The network settings the SDK's caller gives NetworkConfig.
 */
public class NetworkSettings {
    public boolean proxyEnabled;
    public boolean cacheEnabled;
    public boolean secure;
    public boolean enabled;
    public boolean unrestricted;
    public int timeout;
    public int readTimeout;
    public int maxRetries;
    public int retryCount;
    public int retryDelay;
    public int bufferSize;
    public Proxy proxy;
    public Cache cache;
    public Dispatcher dispatcher;
    public String userAgent;
    public boolean hostnameVerification;
    public TrustProvider trustManager;
    public SocketFactoryProvider socketFactory;
}
