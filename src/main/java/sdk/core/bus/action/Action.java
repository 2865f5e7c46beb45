package sdk.core.bus.action;

/**
 * What a registration is about; a binding's actions pick the registrations it hears.
 */
public interface Action {
}
