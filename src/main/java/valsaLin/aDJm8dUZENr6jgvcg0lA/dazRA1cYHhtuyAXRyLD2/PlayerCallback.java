package valsaLin.aDJm8dUZENr6jgvcg0lA.dazRA1cYHhtuyAXRyLD2;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface PlayerCallback {
    void onMessage(String msg);
}
