package callback;

/**
 * What a callback returns when it has nothing to give: callers return null.
 */
public final class VoidResult {
    private VoidResult() {
    }
}
