/*
 * Holds Configs in one ordered list so they register together; merge keeps argument order, getHead
 * gives the first or null when empty, and addLink appends another link's entries.
 */
package ui.motion.core.config;

import sdk.core.bus.binding.ListenerSetup;

/**
 * The configs of one call, registered together on the target's bus.
 */
public class ConfigLink extends ListenerSetup {

  public static ConfigLink merge(Config... configs) {
    ConfigLink link = new ConfigLink();

    for (Config config : configs) {
      link.add(config);
    }

    return link;
  }

  public Config getHead() {
    return bindings.isEmpty() ? null : (Config) bindings.get(0);
  }

  public void add(Config config) {
    bindings.add(config);
  }

  public void addLink(ConfigLink link) {
    bindings.addAll(link.bindings);
  }
}
