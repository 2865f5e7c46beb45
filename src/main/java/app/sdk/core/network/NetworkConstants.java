/*
 * A fixed user agent string for HTTP requests.
 */
package app.sdk.core.network;

public class NetworkConstants {
    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android) AdSdk";
}
