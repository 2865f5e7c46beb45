/*
 * Holds one feedback option as public fields with getters; children nest further options of the
 * same type, and section tells whether the option's group is expandable.
 */
package adsdk.core.ad.model;

import java.util.List;

/**
 * One feedback option: its id, icon name, texts, section and child options.
 */
public class FeedbackItem {
    public String id;
    public String iconName;
    public String title;
    public String subtitle;
    public Section section;
    /**
     * Child options, which the feedback popup lists; the popup needs this set before its show
     * runs.
     */
    public List<FeedbackItem> children;

    public String getId() {
        return id;
    }

    public String getIconName() {
        return iconName;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Section getSection() {
        return section;
    }

    public List<FeedbackItem> getChildren() {
        return children;
    }

    public static class Section {
        public boolean expandable;

        public boolean isExpandable() {
            return expandable;
        }
    }
}
