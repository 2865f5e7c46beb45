/*
 * Holds one process-wide NetworkSettings object and answers every network option from it, or from
 * a fixed default while none has been set. Callers reach the single shared instance through
 * getInstance, install settings with setSettings, and then read options through the getters. Each
 * getter copies the current settings reference once and reads only from that copy.
 */
package app.sdk.core.network;

import android.os.Build;

import app.sdk.core.ContextHolder;
import app.sdk.core.network.http.SocketFactoryProvider;
import app.sdk.core.network.security.TrustProvider;

import java.net.Proxy;

public class NetworkConfig {

    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    public static final NetworkConfig INSTANCE = new NetworkConfig();
    /**
     * Stays null until setSettings runs and can be replaced or cleared at any time, which puts
     * every getter back on its defaults.
     */
    public NetworkSettings settings;

    public static NetworkConfig getInstance() {
        return INSTANCE;
    }

    public void setSettings(NetworkSettings settings) {
        this.settings = settings;
    }

    // Convenience methods; each falls back to a default while no settings are set
    public boolean isProxyEnabled() {
        // Copying into a local means the null check and the field read use the same object, even
        // if setSettings swaps it in between.
        NetworkSettings settings = this.settings;
        return settings != null && settings.proxyEnabled;
    }

    public boolean isCacheEnabled() {
        NetworkSettings settings = this.settings;
        return settings != null && settings.cacheEnabled;
    }

    public boolean isSecure() {
        NetworkSettings settings = this.settings;
        return settings != null && settings.secure;
    }

    public boolean isEnabled() {
        NetworkSettings settings = this.settings;
        // Unlike the proxy, cache, secure and hostname flags, which default to false, this flag
        // and isUnrestricted default to true.
        return settings == null || settings.enabled;
    }

    public boolean isUnrestricted() {
        NetworkSettings settings = this.settings;
        return settings == null || settings.unrestricted;
    }

    public int getTimeout() {
        NetworkSettings settings = this.settings;
        return settings != null ? settings.timeout : 15000;
    }

    public int getReadTimeout() {
        NetworkSettings settings = this.settings;
        return settings != null ? settings.readTimeout : 30000;
    }

    public int getMaxRetries() {
        NetworkSettings settings = this.settings;
        return settings != null ? settings.maxRetries : 5;
    }

    public int getRetryCount() {
        NetworkSettings settings = this.settings;
        return settings != null ? settings.retryCount : 2;
    }

    public int getRetryDelay() {
        NetworkSettings settings = this.settings;
        return settings != null ? settings.retryDelay : 500;
    }

    public int getBufferSize() {
        NetworkSettings settings = this.settings;
        return settings != null ? settings.bufferSize : 8192;
    }

    public Proxy getProxy() {
        NetworkSettings settings = this.settings;
        return settings != null ? settings.proxy : null;
    }

    public app.sdk.core.network.http.Cache getCache() {
        NetworkSettings settings = this.settings;
        // With no settings, each call builds a new DefaultCache, so separate calls never share one
        // cache.
        return settings != null ? settings.cache : new DefaultCache();
    }

    public Dispatcher getDispatcher() {
        NetworkSettings settings = this.settings;
        // Likewise, each call builds a new dispatcher from the context ContextHolder returns at
        // that moment.
        return settings != null ? settings.dispatcher : new DefaultDispatcher(ContextHolder.getContext());
    }

    public String getUserAgent() {
        NetworkSettings settings = this.settings;
        return settings != null ? settings.userAgent : NetworkConstants.USER_AGENT;
    }

    public boolean isHostnameVerificationEnabled() {
        NetworkSettings settings = this.settings;
        return settings != null && settings.hostnameVerification;
    }

    public boolean isOreoOrLater() {
        // Does not read settings; this is true on API level 26 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public TrustProvider getTrustManager() {
        NetworkSettings settings = this.settings;
        // Null when unset, as with getProxy and getSocketFactory, so callers must handle a null
        // result.
        return settings != null ? settings.trustManager : null;
    }

    public SocketFactoryProvider getSocketFactory() {
        NetworkSettings settings = this.settings;
        return settings != null ? settings.socketFactory : null;
    }
}
