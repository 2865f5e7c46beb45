/*
 * Keeps a map of keyed State objects for one EventBus target and turns loose argument lists into
 * state changes on it. setTo, setAll and animateTo pick a state through findState, then buildLink
 * walks the remaining arguments: Config, Listener and TriggerEvent items are gathered into a
 * ConfigLink, while a property key followed by a number is stored into the chosen state. setTo
 * waits until the target is ready and hands the state to the target's Tracker; setAll and
 * animateTo go through applyState to AnimRunner. bind wraps several binders in a proxy whose
 * getState and lookup calls resolve one State and share it with every binder.
 */
package ui.motion.core.state;

import androidx.collection.ArrayMap;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Map;

import ui.motion.core.EventBus;
import ui.motion.core.StateStyle;
import ui.motion.core.config.Config;
import ui.motion.core.config.ConfigLink;
import ui.motion.core.internal.AnimRunner;
import ui.motion.core.internal.Hub;
import ui.motion.core.internal.Tracker;
import ui.motion.core.listener.Listener;
import ui.motion.core.property.IntProperty;
import ui.motion.core.property.IntValueProperty;
import ui.motion.core.property.Property;
import ui.motion.core.property.PropertyBase;
import ui.motion.core.util.Logger;
import ui.motion.core.util.ProxyFactory;
import ui.motion.core.util.trigger.TriggerEvent;

/**
 * Keeps the named states of one target and applies them to it.
 */
public class StateBinder implements StateStore {

  /**
   * Returned by resolve for a Float key; isSpecial checks it by identity, so advance does not step
   * past the key and the Float itself is read as the value.
   */
  public static final Property defaultProperty = new Property("defaultProperty");

  /**
   * Returned by resolve for an Integer key the target maps to no property; as with
   * defaultProperty, the Integer itself then becomes the value.
   */
  public static final IntProperty defaultIntProperty = new IntProperty("defaultIntProperty");

  /**
   * Resolves the state on the first store and registers it with the others.
   */
  public static final ProxyFactory.Handler<StateStore> stateHandler = new ProxyFactory.Handler<StateStore>() {
    @Override
    public boolean matches(Method method, Object[] args) {
      return method.getName().equals("getState") || method.getName().equals("lookup");
    }

    @Override
    public Object invoke(Method method, Object[] args, StateStore[] stores) {
      // With no stores or no arguments the handler yields null.
      if (stores.length > 0 && args.length > 0) {
        // lookup on the first store creates the state when it is missing, and registering that
        // same instance with the other stores makes all binders hold one State object per key.
        State state = stores[0].lookup(args[0]);

        for (int i = 1; i < stores.length; i++) {
          stores[i].register(state);
        }

        return state;
      }

      return null;
    }
  };
  /**
   * Fallback state used when no current state is set.
   */
  public State defaultTo = new State("defaultTo");

  /**
   * This state serves as default value to {@link #setTo(Object...)} when used without
   * any argument.
   */
  public State defaultSetTo = new State("defaultSetTo");

  /**
   * Enabled by {@link #autoSet(State)} when it is the state being applied.
   */
  public State autoSetTo = new State("autoSetTo");

  /**
   * The states understood by this binder.
   */
  public Map<Object, State> states = new ArrayMap<Object, State>();

  /**
   * The key of the current state.
   */
  public Object state = defaultTo;

  /**
   * When disabled, {@link #applyState(Object, Object, ConfigLink)} will do nothing.
   */
  public boolean enabled = true;

  public EventBus target;

  public StateBinder(EventBus target) {
    this.target = target;
  }

  public static EventBus targetOf(StateBinder binder) {
    return binder.target;
  }

  /**
   * A null or empty array gives null, and a single target gets a plain binder with no proxy.
   */
  public static StateStore bind(EventBus... targets) {
    if (targets == null || targets.length == 0) {
      return null;
    }

    if (targets.length == 1) {
      return new StateBinder(targets[0]);
    }

    StateBinder[] binders = new StateBinder[targets.length];

    for (int i = 0; i < targets.length; i++) {
      binders[i] = new StateBinder(targets[i]);
    }

    return ProxyFactory.create(StateStore.class, stateHandler, binders);
  }

  public final boolean isSpecial(PropertyBase name) {
    return name == defaultProperty || name == defaultIntProperty;
  }

  /**
   * Returns how many list items were consumed: 0 when the item at start is missing or not a
   * number, 1 once it is stored in the state, 2 when the item after it is also a Float, which is
   * pushed straight to the target. Example: list ("alpha", 1, 0.5f) with start 1 stores alpha = 1,
   * then sets 0.5 on the target and returns 2.
   */
  public final int bindValue(State target, PropertyBase name, int start, Object... list) {
    int visited = 0;

    if (name != null) {
      Object value = valueAt(start, list);

      if (value != null) {
        if (setProperty(target, name, value)) {
          visited++;

          if (setFloat(name, start + 1, list)) {
            visited++;
          }
        }
      }
    }

    return visited;
  }

  public final void bindArgs(State target, ConfigLink link, Object... list) {
    int i = 0;

    if (list.length == 0) {
      return;
    }

    // It's optional to specify the state name.
    if (target.key().equals(list[i])) {
      i++;
    }

    // Each step reads a key together with the item that follows it.
    while (i < list.length) {
      Object previous = list[i];
      Object name = i + 1 < list.length ? list[i + 1] : null;

      // advance always returns an index greater than i, so the loop ends.
      i = advance(target, link, previous, name, i, list);
    }
  }

  public State getState() {
    if (state == null) {
      state = defaultTo;
    }

    return lookup(state);
  }

  @Override
  public StateStyle animateTo(Object key, Config... args) {
    // A known state is applied directly; an array key is flattened ahead of the configs, so {"x",
    // 5} with one Config becomes {"x", 5, config}; any other key is treated as the first item of
    // the argument list.
    if (key instanceof State || states.get(key) != null) {
      setStateAll(null, lookup(key), args);
    } else if (key.getClass().isArray()) {
      int length = Array.getLength(key);
      Object[] complete = new Object[args.length + length];

      System.arraycopy(key, 0, complete, 0, length);
      System.arraycopy(args, 0, complete, length, args.length);
      setAll(complete);
    } else {
      setAll(key, args);
    }

    return this;
  }

  /**
   * Writes to the target itself, not to the state, and only for a Float item.
   */
  public final boolean setFloat(PropertyBase name, int start, Object... list) {
    if (start < list.length) {
      Object value = list[start];

      if (value instanceof Float) {
        getTarget().setFloat(name, (Float) value);
        return true;
      }
    }

    return false;
  }

  public final void autoSet(State state) {
    // Only the three built-in states are enabled here; states from the map are left as they are.
    if (state == defaultSetTo || state == defaultTo || state == autoSetTo) {
      state.enable();
    }
  }

  /**
   * Example: previous "x" with name 10 resolves a property, start moves onto 10, bindValue
   * consumes one item, and the result skips both. For a Float key the special property keeps start
   * on the key itself. If nothing was consumed, one item is skipped.
   */
  public final int advance(State target, ConfigLink link, Object previous, Object name, int start, Object... list) {
    int visited = 0;

    if (!visitKey(link, previous)) {
      PropertyBase property = resolve(previous, name);

      if (property != null) {
        if (!isSpecial(property)) {
          start++;
        }

        visited = bindValue(target, property, start, list);
      }
    }

    if (visited > 0) {
      start += visited;
    } else {
      start++;
    }

    return start;
  }

  public final void visit(Config target, Object object) {
    if (object instanceof Listener) {
      target.addListener((Listener) object);
    } else if (object instanceof TriggerEvent) {
      target.setTrigger((TriggerEvent) object);
    }
  }

  /**
   * The first argument is matched against existing states without creating one; failing that, two
   * leading strings create a state keyed by the first, and otherwise the default is looked up,
   * which creates it if needed.
   */
  public final State findState(Object defaultState, Object... args) {
    State state = null;

    if (args.length > 0) {
      Object id = args[0];

      state = findByKey(id, false);

      if (state == null) {
        state = findStringState(args);
      }
    }

    return state != null ? state : lookup(defaultState);
  }

  public final StateStyle setValue(final Object key, final ConfigLink link) {
    final EventBus current = target;

    // Without a target nothing is applied and the binder is returned as is.
    if (current == null) {
      return this;
    }

    if (key instanceof Integer || key instanceof Float) {
      setTo(key, link);
    } else {
      // The state is resolved and applied only once the target reports it is ready.
      current.onReady(new Runnable() {
        @Override
        public void run() {
          final State state = lookup(key);
          final EventBus target = getTarget();
          final Tracker tracker = target.getTracker();

          if (tracker.isEnabled()) {
            tracker.setPending(state.collectNames().toArray(new PropertyBase[0]));
          }

          if (Logger.isLoggable()) {
            Logger.log("State.setTo, state = " + state);
          }

          Hub.dispatch(targetOf(StateBinder.this), state);

          for (PropertyBase property : state.collectNames()) {
            // Each property's current value is read, through getFloat for IntValueProperty and
            // valueOf otherwise, and written back before the tracker applies the state.
            double last = property instanceof IntValueProperty ? target.getFloat(property) : target.valueOf(property);
            target.setValueOf(property, last);
          }

          tracker.apply(state, link);
        }
      });
    }

    return this;
  }

  @Override
  public void registerTarget() {
    stateHelper();
  }

  public StateStyle setArgs(Object state, Config... args) {
    setValue(state, ConfigLink.merge(args));
    return this;
  }

  /**
   * Callers must pass at least one argument; findState calls this only when args is not empty.
   */
  public final State findStringState(Object... args) {
    Object id = args[0];
    Object value = args.length > 1 ? args[1] : null;

    if (id instanceof String && value instanceof String) {
      return findByKey(id, true);
    }

    return null;
  }

  public StateStyle setTo(Object... targets) {
    // Without a matching state in the arguments, defaultSetTo is used.
    State state = findState(defaultSetTo, targets);
    ConfigLink link = buildLink(state, targets);

    setValue(state, link);

    return this;
  }

  public StateStyle setAll(Object... list) {
    // Without a matching state in the arguments, the current state stays the one applied.
    State state = findState(getState(), list);
    ConfigLink link = buildLink(state, list);

    applyState(null, state, link);

    return this;
  }

  @Override
  public EventBus getTarget() {
    return target;
  }

  public final float asFloat(Object value, boolean integer) {
    // An Integer is widened directly; Float and Double go through Number, so 2.5 stays 2.5.
    return integer ? ((Integer) value) : ((Number) value).floatValue();
  }

  public void stateHelper() {
    AnimRunner.getInstance().register(target);
  }

  public final PropertyBase resolve(Object previous, Object name) {
    PropertyBase property;

    if (previous instanceof PropertyBase) {
      property = (PropertyBase) previous;
    } else if (previous instanceof String) {
      // The class of the item after the key is passed along, so the target can choose a property
      // matching the value's type.
      property = getTarget().findProperty((String) previous, name != null ? name.getClass() : null);
    } else if (previous instanceof Float) {
      property = defaultProperty;
    } else if (previous instanceof Integer) {
      property = getTarget().getPropertyById((Integer) previous);

      if (property == null) {
        property = defaultIntProperty;
      }
    } else {
      property = null;
    }

    return property;
  }

  public final boolean visitKey(ConfigLink link, Object object) {
    if (object instanceof Listener || object instanceof TriggerEvent) {
      visit(link.getHead(), object);
      return true;
    } else if (object.getClass().isArray()) {
      boolean visited = false;
      int length = Array.getLength(object);

      for (int i = 0; i < length; i++) {
        visited = visitItem(link, Array.get(object, i)) || visited;
      }

      return visited;
    }

    return visitItem(link, object);
  }

  public final int toInt(Object value, boolean integer) {
    return integer ? (Integer) value : ((Number) value).intValue();
  }

  public final boolean visitItem(ConfigLink link, Object object) {
    if (object instanceof Config) {
      link.add((Config) object);
      return true;
    } else if (object instanceof ConfigLink) {
      // A merged ConfigLink still returns false, so advance goes on to resolve this item, finds no
      // property and skips one item.
      link.addLink((ConfigLink) object);
    }

    return false;
  }

  @Override
  public State lookup(Object key) {
    return findByKey(key, true);
  }

  public final ConfigLink buildLink(State active, Object... args) {
    ConfigLink link = new ConfigLink();

    // The link starts with one fresh Config before any arguments are read.
    link.add(new Config());

    autoSet(active);
    bindArgs(active, link, args);

    return link;
  }

  @Override
  public void register(State state) {
    states.put(state.key(), state);
  }

  public final boolean setProperty(State target, PropertyBase property, Object value) {
    boolean intFormat = value instanceof Integer;

    // Only Integer, Float and Double are stored; IntValueProperty keeps an int, so Double 2.7
    // becomes 2, and every other property keeps a float.
    if (intFormat || value instanceof Float || value instanceof Double) {
      if (property instanceof IntValueProperty) {
        target.setInt(property, toInt(value, intFormat));
      } else {
        target.setFloat(property, asFloat(value, intFormat));
      }

      return true;
    }

    return false;
  }

  public StateStyle setStateAll(Object previous, Object nextState, Config... list) {
    applyState(previous, nextState, ConfigLink.merge(list));
    return this;
  }

  @Override
  public StateStyle setState(Object name) {
    setArgs(name);
    return this;
  }

  public final StateStyle applyState(Object previous, Object state, ConfigLink link) {
    // When disabled, neither the state key nor the target changes.
    if (enabled) {
      this.state = state;
      State next = lookup(state);

      // The link's configs are also applied to defaultTo whenever the new state is a different
      // one.
      if (next != defaultTo) {
        defaultTo.applyConfig(link);
      }

      // AnimRunner receives the previous state, or null when none was given, and the new state.
      AnimRunner.getInstance().run(target, previous != null ? lookup(previous) : null, lookup(state), link);
    }

    return this;
  }

  public final Object valueAt(int i, Object... list) {
    // An index past the end yields null instead of throwing.
    return (i < list.length) ? list[i] : null;
  }

  public final State findByKey(Object id, boolean create) {
    State state;

    // A State passed in is returned as is and is not added to the map.
    if (id instanceof State) {
      state = (State) id;
    } else {
      state = states.get(id);

      // Newly created states are registered so later lookups find them.
      if (state == null) {
        if (create) {
          state = new State(id);
          register(state);
        }
      }
    }

    return state;
  }
}
