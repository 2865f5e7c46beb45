/*
 * A named State whose float values are keyed by ViewProperty. add and set both store through
 * setFloat and return this, so calls can be chained.
 */
package com.anim.state.model;

import com.anim.state.property.ViewProperty;

import ui.motion.core.state.State;

/**
 * A named state of a view's properties.
 */
public class ViewState extends State {

  public ViewState(String name) {
    super(name);
  }

  public ViewState add(ViewProperty property, float value) {
    setFloat(property, value);
    return this;
  }

  public ViewState set(ViewProperty property, float value) {
    setFloat(property, value);
    return this;
  }
}
