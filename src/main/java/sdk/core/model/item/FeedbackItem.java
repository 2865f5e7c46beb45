package sdk.core.model.item;

/**
 * An ad item as the interaction views see it.
 */
public class FeedbackItem {
    public ItemInfo itemInfo;

    public ItemInfo getItemInfo() {
        return itemInfo;
    }
}
