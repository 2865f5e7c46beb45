/*
 * Holds a mutable list of ListenerBinding that starts empty.
 */
package sdk.core.bus.binding;

import java.util.ArrayList;
import java.util.List;

/**
 * The bindings registered together.
 */
public class ListenerSetup {
   public final List<ListenerBinding> bindings = new ArrayList<>();
}
