/*
 * Builds one feedback row as a horizontal layout holding an icon, a title, a subtitle and an
 * arrow, in that order. The constructor creates the four children and calls reset, so a new row
 * starts empty with the arrow gone. setLayout and setRoundedBackground place and style the row
 * inside a FrameLayout parent. setContent fills it in, loading the arrow image from the app's
 * assets through IconResolver only when the arrow is shown.
 */
package adsdk.core.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adsdk.core.base.asset.IconResolver;

/**
 * One feedback entry: icon, title, subtitle and an arrow on a rounded background.
 */
public class FeedbackDialog extends LinearLayout {
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public ImageView arrow;

    public FeedbackDialog(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        title = new TextView(context);
        subtitle = new TextView(context);
        arrow = new ImageView(context);
        // Only the subtitle gets start padding: 8 dp turned into pixels by the screen density,
        // e.g. 16 px at density 2.0.
        subtitle.setPadding((int) (8 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(icon);
        addView(title);
        addView(subtitle);
        addView(arrow);
        reset();
    }

    public void setLayout(int margin, int gravity) {
        // These are FrameLayout params, so they only take effect when the row's parent is a
        // FrameLayout; the same margin goes on all four sides.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins(margin, margin, margin, margin);
        setLayoutParams(params);
    }

    public void setRoundedBackground(int color, float[] cornerRadii) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // cornerRadii holds eight values, an x and a y radius for each corner, as GradientDrawable
        // expects.
        background.setCornerRadii(cornerRadii);
        setBackground(background);
    }

    public void setContent(Bitmap image, String title, String subtitle, boolean showArrow) {
        icon.setImageBitmap(image);
        this.title.setText(title);
        this.subtitle.setText(subtitle);
        // GONE hides the arrow without keeping its space; the arrow image is loaded only when the
        // arrow will show.
        arrow.setVisibility(showArrow ? VISIBLE : GONE);
        if (showArrow) {
            setFeedbackIndicator("vivo_module_feedback_arrow_down.png");
        }
    }

    public void setFeedbackIndicator(String assetName) {
        // When the asset is missing or no context is set, resolve returns null and the arrow shows
        // no image.
        arrow.setImageBitmap(IconResolver.get().resolve(assetName));
    }

    // back to an empty entry
    public void reset() {
        // The constructor calls this, so a new row and a reused one both start with no image, no
        // text and the arrow gone.
        icon.setImageBitmap(null);
        title.setText(null);
        subtitle.setText(null);
        arrow.setImageBitmap(null);
        arrow.setVisibility(GONE);
    }
}
