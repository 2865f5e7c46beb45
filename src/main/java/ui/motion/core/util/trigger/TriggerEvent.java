package ui.motion.core.util.trigger;

import sdk.core.bus.dispatch.Subscriber;

/**
 * The one subscriber a Config is set to; it hears a run as a Listener does.
 */
public class TriggerEvent extends Subscriber {
}
