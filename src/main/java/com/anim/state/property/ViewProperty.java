/*
 * Adapts an android.util.Property on View to the motion framework's Property. The name comes from
 * the framework property, and reads and writes go to the View held in the EventBus target's
 * object.
 */
package com.anim.state.property;

import android.view.View;

import ui.motion.core.EventBus;
import ui.motion.core.property.Property;

/**
 * A property that reads and writes the target's View through the framework's View property.
 */
public class ViewProperty extends Property {

  public static final ViewProperty TRANSLATION_Y = new ViewProperty(View.TRANSLATION_Y);

  public final android.util.Property<View, Float> property;

  public ViewProperty(android.util.Property<View, Float> property) {
    super(property.getName());
    this.property = property;
  }

  @Override
  public float getValue(EventBus target) {
    // The cast assumes the target wraps a View; any other object throws ClassCastException.
    return property.get((View) target.object);
  }

  @Override
  public void setValue(EventBus target, float value) {
    property.set((View) target.object, value);
  }
}
