package sdk.core.bus.dispatch;

import sdk.core.bus.action.Action;

/**
 * One posted item: its action and value, and the scope it belongs to when scoped.
 */
public class Registration {
   public Action action;
   public double value;
   public boolean scoped;
   public Object scope;
   public boolean handled;
   public boolean cancelled;
   public Object extra;

   public double getValue() {
      return this.value;
   }

   public int getTypedValue() {
      return (int) Math.round(this.value);
   }
}
