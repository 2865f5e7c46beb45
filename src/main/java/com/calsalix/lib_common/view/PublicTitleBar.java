/*
 * Builds a reusable title bar: construction inflates its layout into itself, reads styled
 * attributes for title, right text, right icon, background and back-icon tint, and applies them to
 * the looked-up child views. Setters later change the title and right text, and listener methods
 * attach clicks to the back icon or to whichever right-side view is visible when called. Static
 * dispatch helpers hand the listener this bar's own child view, not the event's view, so
 * right-side listener registration depends on visibility set earlier by attributes or
 * setRightContent.
 */
package com.calsalix.lib_common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsalix.lib_common.R;

import common.view.helper.ViewHelper;

public final class PublicTitleBar extends ConstraintLayout {
    /**
     * Filled by initViews from the inflated layout; each is null-checked before use, so a layout
     * missing an id leaves it null and the matching setter does nothing.
     */
    public ImageView backIcon;
    public ImageView rightContentIcon;
    public TextView rightContentText;
    public TextView titleText;
    public View rootLayout;

    public PublicTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PublicTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    public final void initViews(AttributeSet attrs) {
        // Inflation must come before the findViewById calls below, which look up children just
        // added to this bar.
        inflate(getContext(), R.layout.layout_public_title_bar , this);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PublicTitleBar);
        String title = typedArray.getString(R.styleable.PublicTitleBar_title);
        String rightContent = typedArray.getString(R.styleable.PublicTitleBar_rightContent);
        Drawable rightIcon = typedArray.getDrawable(R.styleable.PublicTitleBar_rightIcon);
        Drawable bg = typedArray.getDrawable(R.styleable.PublicTitleBar_titleBarBg);
        // The back icon tint falls back to black when the attribute is absent.
        @ColorInt
        int leftIconColor = typedArray.getColor(R.styleable.PublicTitleBar_titleLeftIconColor , Color.BLACK);

        backIcon = findViewById(R.id.iv_back);
        rightContentText = findViewById(R.id.tv_right_content);
        rightContentIcon = findViewById(R.id.iv_right_content);
        titleText = findViewById(R.id.tv_title);
        rootLayout = findViewById(R.id.cl_root);
        if (backIcon != null) {
            backIcon.setColorFilter(leftIconColor);
        }
        // The right text and icon keep the layout's visibility unless their attribute is
        // non-empty, and are only ever shown here, never hidden.
        if (rightContent != null && rightContent.length() != 0) {
            if (rightContentText != null){
                rightContentText.setVisibility(View.VISIBLE);
            }
            if (rightContentText != null){
                rightContentText.setText(rightContent);
            }
        }
        if (rightIcon != null) {
            if (rightContentIcon != null){
                rightContentIcon.setVisibility(View.VISIBLE);
            }
            if (rightContentIcon != null){
                rightContentIcon.setImageDrawable(rightIcon);
            }
        }
        if (bg != null) {
            if (rootLayout != null){
                rootLayout.setBackground(bg);
            }
        }
        // Unlike setTitle, a missing title attribute is still passed to setText.
        if (titleText != null){
            titleText.setText(title);
        }
        // Recycled only after every attribute read above.
        typedArray.recycle();
    }

    public final void setBackOnClickListener(@NonNull View.OnClickListener listener) {
        ViewHelper.of(backIcon).get().attach(backIcon);
        if (backIcon != null) {
            // The listener receives backIcon itself, not the view passed to the lambda.
            backIcon.setOnClickListener(from->dispatchBackClick(listener, this, from));
        }
    }

    public static final void dispatchBackClick(View.OnClickListener listener, PublicTitleBar bar, View from) {
        listener.onClick(bar.backIcon);
    }

    /**
     * Text takes precedence: if the right text is visible only it gets the listener, otherwise the
     * icon if visible, otherwise nothing is registered. With both "Save" and an icon set, the icon
     * stays unclickable; call setRightContent first, since a later call does not move the
     * listener.
     */
    public final void setRightClickListener(@NonNull View.OnClickListener listener) {
        if (rightContentText != null && rightContentIcon != null) {
            if (rightContentText.getVisibility() == View.VISIBLE) {
                ViewHelper.of(rightContentText).get().attach(rightContentText);
                rightContentText.setOnClickListener(from->dispatchRightTextClick(listener, this, from));
            } else {
                if (rightContentIcon.getVisibility() == View.VISIBLE) {
                    ViewHelper.of(rightContentIcon).get().attach(rightContentIcon);
                    rightContentIcon.setOnClickListener(from->dispatchRightIconClick(listener, this, from));
                }
            }
        }

    }

    public static final void dispatchRightIconClick(View.OnClickListener listener, PublicTitleBar bar, View from) {
        listener.onClick(bar.rightContentIcon);
    }

    public static final void dispatchRightTextClick(View.OnClickListener listener, PublicTitleBar bar, View from) {
        listener.onClick(bar.rightContentText);
    }

    public final void setRightContent(String rightContent) {
        // Null or empty input is ignored and does not hide text already shown.
        if (!(rightContent == null || rightContent.length()==0)) {
            if (rightContentText != null) {
                rightContentText.setVisibility(View.VISIBLE);
            }

            if (rightContentText != null) {
                rightContentText.setText(rightContent);
            }
        }
    }

    public final void setTitle(String title) {
        // Null or empty titles leave the current title unchanged.
        if (!(title == null || title.length()==0)) {
            if (titleText != null) {
                titleText.setText(title);
            }
        }
    }

    /**
     * Same text-over-icon choice as setRightClickListener, but long presses reach the plain click
     * listener.
     */
    public final void setRightLongClickListener(@NonNull View.OnClickListener listener) {
        if (rightContentText != null && rightContentIcon != null) {
            if (rightContentText.getVisibility() == View.VISIBLE) {
                ViewHelper.of(rightContentText).get().attach(rightContentText);
                rightContentText.setOnLongClickListener(from->dispatchRightTextLongClick(listener, this, from));
            } else {
                if (rightContentIcon.getVisibility() == View.VISIBLE) {
                    ViewHelper.of(rightContentIcon).get().attach(rightContentIcon);
                    rightContentIcon.setOnLongClickListener(from->dispatchRightIconLongClick(listener, this, from));
                }
            }
        }

    }

    // Long presses are forwarded to the given click listener and always consumed.
    public static final boolean dispatchRightIconLongClick(View.OnClickListener listener, PublicTitleBar bar, View from) {
        listener.onClick(bar.rightContentIcon);
        return true;
    }

    public static final boolean dispatchRightTextLongClick(View.OnClickListener listener, PublicTitleBar bar, View from) {
        listener.onClick(bar.rightContentText);
        return true;
    }

}
