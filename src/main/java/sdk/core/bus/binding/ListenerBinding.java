package sdk.core.bus.binding;

import java.util.ArrayList;
import java.util.List;

import sdk.core.bus.action.Action;
import sdk.core.bus.dispatch.Subscriber;

/**
 * Subscribers that hear the posts of one key (all keys when null), for the given actions (all when
 * none).
 */
public class ListenerBinding {
   public final List<Subscriber> subscribers = new ArrayList<>();
   public Object key;
   public Action[] actions;
}
