/*
 * Builds and shows a list dialog of a feedback item's child options, one row per child title.
 * Callers fill the public Builder through its chained setters, then call show. show reads the
 * item's children, copies their titles into an array in the same order and creates the dialog from
 * them. A tap on a row looks up the child at that position and passes its id, with true, to the
 * select listener. The show and dismiss listeners are attached to the dialog as given.
 */
package adsdk.core.ad.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

import adsdk.core.ad.model.FeedbackItem;
import adsdk.core.ad.view.FeedbackModel;

/**
 * The dialog listing an item's children by title; choosing one reports its id as selected.
 */
public class FeedbackPopup {

    /**
     * Receives the id of the chosen child; show only ever passes true as the flag.
     */
    public interface SelectListener {
        void onSelect(String feedbackId, boolean selected);
    }

    public static class Builder {
        public Activity activity;
        public String title;
        public FeedbackItem item;
        public DialogInterface.OnDismissListener dismissListener;
        public DialogInterface.OnShowListener showListener;
        public SelectListener selectListener;
        public FeedbackModel.Builder config;
        public boolean selected;

        /**
         * activity is the window the dialog is built on; every other field stays null or false
         * until its setter runs.
         */
        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setItem(FeedbackItem item) {
            this.item = item;
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setShowListener(DialogInterface.OnShowListener showListener) {
            this.showListener = showListener;
            return this;
        }

        public Builder setSelectListener(SelectListener selectListener) {
            this.selectListener = selectListener;
            return this;
        }

        public Builder setConfig(FeedbackModel.Builder config) {
            this.config = config;
            return this;
        }

        public Builder setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public void show() {
            // show needs item set, with a non-null list of children; the list is final so the
            // click callback can still index it after show returns.
            final List<FeedbackItem> children = item.getChildren();
            String[] titles = new String[children.size()];
            // titles keeps the children's order, so the position the dialog reports is also an
            // index into children; e.g. a tap on the third row picks children.get(2).
            for (int i = 0; i < titles.length; i++) {
                titles[i] = children.get(i).getTitle();
            }
            // A plain item list: the dialog dismisses itself after a choice.
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setItems(titles, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            // With no select listener set, a choice only closes the dialog.
                            if (selectListener != null) {
                                selectListener.onSelect(children.get(which).getId(), true);
                            }
                        }
                    })
                    .create();
            // Either listener may be null, which leaves the dialog without that callback.
            dialog.setOnShowListener(showListener);
            dialog.setOnDismissListener(dismissListener);
            dialog.show();
        }
    }
}
