/*
 * Gets either the id that was found or the exception that stopped it.
 */
package obtavel.device.oaid.helper;

public interface OaidCallback {
    void onComplete(String id);

    void onError(Exception e);
}
