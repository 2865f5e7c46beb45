/*
 * Whether an item can be clicked, and its int type.
 */
package sdk.core.model.item;

public class ItemInfo {
    public boolean clickable;
    public int type;

    public boolean isClickable() {
        return clickable;
    }

    public int getType() {
        return type;
    }
}
