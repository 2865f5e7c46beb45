package sdk.core.bus;

/**
 * The owner of an EventDispatcher.
 */
public interface EventBus {
   String getName();
}
