/*
 * A Cache with no members of its own.
 */
package app.sdk.core.network;

import app.sdk.core.network.http.Cache;

public class DefaultCache implements Cache {
}
