package ui.motion.core;

/**
 * What the state calls of a StateStore return, so calls can be chained.
 */
public interface StateStyle {
}
