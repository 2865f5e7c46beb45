/*
 * Checks that NetworkConfig getters return fixed defaults while no settings are set, such as a
 * 15000 ms timeout and an 8192-byte buffer. Once a NetworkSettings object is set, every getter
 * reads from it, even fields the test left unset. Setting null brings the defaults back.
 */
package app.sdk.core.network;

import static org.junit.Assert.*;

import org.junit.Test;

public class NetworkConfigTest {
    @Test
    public void gettersFallBackToDefaultsUntilSettingsAreSet() {
        NetworkConfig config = new NetworkConfig();
        assertTrue(config.isEnabled());
        assertTrue(config.isUnrestricted());
        assertFalse(config.isProxyEnabled());
        assertEquals(15000, config.getTimeout());
        assertEquals(30000, config.getReadTimeout());
        assertEquals(5, config.getMaxRetries());
        assertEquals(2, config.getRetryCount());
        assertEquals(500, config.getRetryDelay());
        assertEquals(8192, config.getBufferSize());
        assertEquals(NetworkConstants.USER_AGENT, config.getUserAgent());
        // Each call builds a new cache and dispatcher, so two calls return different objects.
        assertNotSame(config.getCache(), config.getCache());
        assertNotSame(config.getDispatcher(), config.getDispatcher());
        assertNull(config.getTrustManager());

        NetworkSettings settings = new NetworkSettings();
        settings.timeout = 1000;
        config.setSettings(settings);
        // Only timeout was assigned, yet isEnabled turns false and the user agent and cache turn
        // null, because the settings' untouched fields are used as they stand.
        assertFalse(config.isEnabled());
        assertEquals(1000, config.getTimeout());
        assertNull(config.getUserAgent());
        assertNull(config.getCache());

        config.setSettings(null);
        assertEquals(15000, config.getTimeout());
    }
}
