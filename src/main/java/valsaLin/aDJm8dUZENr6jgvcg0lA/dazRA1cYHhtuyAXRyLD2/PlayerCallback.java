/*
 * Lets a player report a single text message back to its caller.
 */
package valsaLin.aDJm8dUZENr6jgvcg0lA.dazRA1cYHhtuyAXRyLD2;

public interface PlayerCallback {
    void onMessage(String msg);
}
