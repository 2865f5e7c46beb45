package sdk.core.bus.action;

/**
 * An action whose registrations carry an int value.
 */
public interface TypedAction extends Action {
}
