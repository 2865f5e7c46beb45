/*
 * An IntValueProperty under another name, adding no behaviour of its own.
 */
package ui.motion.core.property;

public class IntProperty extends IntValueProperty {

  public IntProperty(String name) {
    super(name);
  }
}
