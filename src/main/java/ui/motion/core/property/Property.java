package ui.motion.core.property;

/**
 * A float property.
 */
public class Property extends PropertyBase {

  public Property(String name) {
    super(name);
  }
}
