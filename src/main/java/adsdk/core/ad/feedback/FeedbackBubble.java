/*
 * Wraps one rounded FeedbackDialog chip in a transparent FrameLayout and, when the configured
 * FeedbackItem is expandable and has children, opens a FeedbackPopup when the chip is tapped.
 * Builder gathers padding, colour, corner radii and listeners; create() goes through show,
 * bindConfig, createDialog, setOptions and setContentView, while build() only adds a chip with
 * fixed title and subtitle and no click handling. setOptions stores the item, title, listeners,
 * model and selected flag, and the click handler reads them when tapped. Popup callbacks pass
 * through the internal listeners, which update expanded and selected, then through the wrappers
 * made in bindConfig, which swap the arrow indicator before reaching the Builder's listeners.
 */
package adsdk.core.ad.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adsdk.core.base.util.BackgroundHelper;
import adsdk.core.base.util.DialogBackgrounds;
import adsdk.core.base.util.DisplayUtil;
import adsdk.core.base.asset.IconResolver;
import adsdk.core.base.listener.BaseClickListener;
import adsdk.core.ad.model.FeedbackItem;
import adsdk.core.ad.view.FeedbackDialog;
import adsdk.core.ad.view.FeedbackModel;

public class FeedbackBubble extends FrameLayout {

    /**
     * Set by setOptions; in the popup case these hold the bindConfig wrappers, not the Builder's
     * own listeners.
     */
    public DialogInterface.OnDismissListener dismissListener;
    public String title;
    public DialogInterface.OnShowListener showListener;
    public FeedbackPopup.SelectListener selectListener;
    public FeedbackItem item;
    public FeedbackDialog dialog;
    /**
     * True while the popup is showing; set by both the wrapper and the internal show/dismiss
     * listeners.
     */
    public boolean expanded;
    public FeedbackModel.Builder model;
    public boolean selected = false;

    public FeedbackBubble(Context context) {
        super(context);
        clearBackground();
    }

    /**
     * The Builder's selectable flag becomes the bubble's starting selected state.
     */
    public void show(Builder builder) {
        bindConfig(builder, builder.selectable);
    }

    public void resetDialog() {
        // Before createDialog has run there is no dialog, so this does nothing.
        if (dialog != null) {
            dialog.reset();
            dialog.setClickable(false);
        }
    }

    public void setOptions(FeedbackItem item, String title,
                           DialogInterface.OnShowListener showListener,
                           DialogInterface.OnDismissListener dismissListener,
                           FeedbackPopup.SelectListener selectListener,
                           boolean selected,
                           FeedbackModel.Builder model) {
        this.showListener = showListener;
        this.dismissListener = dismissListener;
        this.item = item;
        this.title = title;
        this.selectListener = selectListener;
        this.selected = selected;
        this.model = model;
        this.setEnabled(true);
    }

    /**
     * Always builds a fresh dialog, so calling this again replaces the chip rather than updating
     * it.
     */
    public void bindConfig(Builder config, boolean selected) {
        createDialog(config);

        setId(DialogBackgrounds.getViewId());

        // without a section the item counts as expandable
        boolean alwaysExpand = true;
        // A non-null section decides; its isExpandable result can turn expansion off.
        if (config.item != null && config.item.getSection() != null) {
            alwaysExpand = config.item.getSection().isExpandable();
        }

        // An expandable section with three children gives true; the same with an empty list, or
        // any null item, gives false.
        boolean hasPopup = alwaysExpand &&
                config.item != null && config.item.getChildren() != null && config.item.getChildren().size() > 0;
        if (hasPopup) {
            DialogInterface.OnShowListener popupShowListener = new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    FeedbackBubble.this.dialog.setFeedbackIndicator("vivo_module_feedback_arrow_up.png"); // 箭头向上
                    FeedbackBubble.this.expanded = true;
                    if (config.showListener != null) {
                        config.showListener.onShow(dialog);
                    }
                }
            };
            DialogInterface.OnDismissListener popupDismissListener = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    FeedbackBubble.this.dialog.setFeedbackIndicator("vivo_module_feedback_arrow_down.png");  // 箭头向下
                    FeedbackBubble.this.expanded = false;
                    if (config.dismissListener != null) {
                        config.dismissListener.onDismiss(dialog);
                    }
                }
            };

            // The wrappers are stored instead of config's listeners so the indicator and expanded
            // flag change before the caller is notified.
            setOptions(config.item, config.label,
                    popupShowListener, popupDismissListener,
                    config.selectListener,
                    selected,
                    config.feedbackModel);
        } else {
            // Clears every option, so a bubble without a popup keeps no item, title, listener or
            // selection from earlier.
            setOptions(null, null, null, null, null, false, null);
        }

        // With a null item the dialog is added with no icon or text set.
        if (config.item != null) {
            dialog.setContent(IconResolver.get().resolve(config.item.getIconName()),
                    config.item.getTitle(), config.item.getSubtitle(), hasPopup);
        }
        setContentView(dialog, hasPopup);
    }

    public void setContentView(View dialog, boolean hasPopup) {
        // A null view is ignored and the current children stay.
        if (dialog != null) {
            // A View can have only one parent; addView below would throw if it were still attached
            // elsewhere.
            if (dialog.getParent() != null) {
                ViewGroup parent = (ViewGroup) dialog.getParent();
                parent.removeView(dialog);
            }
            if (hasPopup) {
                dialog.setOnClickListener(new BaseClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // The popup needs an Activity; with any other context the tap does
                        // nothing.
                        if (FeedbackBubble.this.getContext() instanceof Activity) {
                            Activity activity = (Activity) FeedbackBubble.this.getContext();
                            FeedbackPopup.Builder builder = new FeedbackPopup.Builder(activity);
                            // Fields are read at tap time, so a later setOptions call changes what
                            // the next popup shows.
                            builder.setTitle(FeedbackBubble.this.title);
                            builder.setItem(FeedbackBubble.this.item);
                            builder.setDismissListener(FeedbackBubble.this.internalDismissListener);
                            builder.setShowListener(FeedbackBubble.this.internalShowListener);
                            builder.setSelectListener(FeedbackBubble.this.internalSelectListener);
                            builder.setConfig(FeedbackBubble.this.model);
                            builder.setSelected(FeedbackBubble.this.selected);
                            builder.show();
                        }
                    }
                });
            }
            // Keeps exactly one chip as this layout's child.
            removeAllViews();
            addView(dialog);
        }
    }

    /**
     * Given to the popup; marks expanded, then forwards to the stored show listener.
     */
    public DialogInterface.OnShowListener internalShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            expanded = true;
            if (showListener != null) {
                showListener.onShow(dialog);
            }
        }
    };
    public DialogInterface.OnDismissListener internalDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            expanded = false;
            if (dismissListener != null) {
                dismissListener.onDismiss(dialog);
            }
        }
    };

    /**
     * Selection is sticky: starting false, a true report makes it true, and a later false report
     * still forwards true.
     */
    public FeedbackPopup.SelectListener internalSelectListener = new FeedbackPopup.SelectListener() {
        @Override
        public void onSelect(String feedbackId, boolean selected) {
            FeedbackBubble.this.selected = FeedbackBubble.this.selected || selected;
            if (FeedbackBubble.this.selectListener != null) {
                FeedbackBubble.this.selectListener.onSelect(feedbackId, FeedbackBubble.this.selected);
            }
        }
    };

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    /**
     * Being final, a subclass cannot override this method that the constructor calls.
     */
    public final void clearBackground() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Overwrites the dialog field each call, so resetDialog and the indicator wrappers act on the
     * newest chip only.
     */
    public final FeedbackDialog createDialog(Builder config) {
        dialog = new FeedbackDialog(getContext());
        dialog.setLayout(config.margin, config.gravity);
        dialog.setPadding(config.paddingLeft, config.paddingTop, config.paddingRight, config.paddingBottom);
        dialog.setRoundedBackground(config.backgroundColor, config.cornerRadii);
        return dialog;
    }

    /**
     * Does not remove existing children, so each call appends another chip; it passes false, so no
     * indicator or popup is set up.
     */
    public final void addFeedbackView(Builder config, String icon, String title, String subtitle) {
        FeedbackDialog dialog = createDialog(config);

        dialog.setContent(IconResolver.get().resolve(icon), title, subtitle, false);

        addView(dialog);

    }

    /**
     * The first constructor serves build() with fixed text; the second carries a FeedbackItem and
     * label for create().
     */
    public static class Builder {
        public Context context;
        public String titleText;
        public String subtitle;
        public String label;
        public int paddingLeft;
        public int paddingTop;
        public int paddingRight;
        public int paddingBottom;
        public float[] cornerRadii;
        public int backgroundColor;
        //layout
        public int margin = 10;
        public int gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY;
        public FeedbackItem item;
        public DialogInterface.OnDismissListener dismissListener;
        public DialogInterface.OnShowListener showListener;
        public FeedbackPopup.SelectListener selectListener;
        /**
         * Used only as the initial selected state handed to bindConfig.
         */
        public boolean selectable;
        public FeedbackModel.Builder feedbackModel;

        public String itemId;

        /**
         * Used by build(), which shows a fixed title and subtitle. No item is set here, so
         * initDefaults sees a null item.
         */
        public Builder(Context context, String title, String subtitle, String feedbackId) {
            this.context = context;
            this.titleText = title;
            this.subtitle = subtitle;
            this.itemId = feedbackId;
            initDefaults();
        }


        public Builder(Context context, FeedbackItem item, String label) {
            this.context = context;
            this.item = item;
            this.label = label;
            initDefaults();
        }

        /**
         * Padding and radii are given in dp and converted to pixels for this context, so they
         * scale with screen density.
         */
        public final void initDefaults() {
            paddingLeft = DisplayUtil.dpToPx(context, 5.0F);
            paddingTop = DisplayUtil.dpToPx(context, 2.0F);
            paddingRight = DisplayUtil.dpToPx(context, 5.0F);
            paddingBottom = DisplayUtil.dpToPx(context, 2.0F);
            // Alpha byte 0x80 makes the grey background about half transparent.
            backgroundColor = Color.parseColor("#80bbbbbb");
            float cr = DisplayUtil.dpToPxFloat(context, 3.0F);
            // Eight equal entries, one per radius slot, so every corner gets the same rounding.
            cornerRadii = new float[]{cr, cr, cr, cr, cr, cr, cr, cr};

            BackgroundHelper.setDefaultBackground(item);

        }

        /**
         * Never calls bindConfig, so item, listeners and selectable are ignored on this path.
         */
        public FeedbackBubble build() {
            FeedbackBubble feedbackBubble = new FeedbackBubble(context);
            feedbackBubble.addFeedbackView(this, null, titleText, subtitle);
            return feedbackBubble;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setModel(FeedbackModel.Builder model) {
            this.feedbackModel = model;
            return this;
        }

        /**
         * Runs the full bindConfig path, including the expand popup when the item qualifies.
         */
        public FeedbackBubble create() {
            FeedbackBubble feedbackBubble = new FeedbackBubble(context);
            feedbackBubble.show(this);
            return feedbackBubble;
        }

        public Builder setSelectListener(FeedbackPopup.SelectListener selectListener) {
            this.selectListener = selectListener;
            return this;
        }

        /**
         * Names a starting selected flag, not whether selection is allowed.
         */
        public Builder setSelectable(boolean selectable) {
            this.selectable = selectable;
            return this;
        }

        public Builder setShowListener(DialogInterface.OnShowListener showListener) {
            this.showListener = showListener;
            return this;
        }
    }
}
