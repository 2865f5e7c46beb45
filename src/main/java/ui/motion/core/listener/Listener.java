package ui.motion.core.listener;

import sdk.core.bus.dispatch.Subscriber;

/**
 * Hears a run through the target's bus: onSimpleEvent at its begin, onAction / onTypedAction for
 * each property on every update, onDetach at its end. The event is the state run to.
 */
public class Listener extends Subscriber {
}
