/*
 * Title bar view built from an inflated binding. The constructor reads the title from the XML
 * attributes, and the setters connect the back and right click handlers and set the right
 * control's visibility.
 */
package com.midezo.face.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvemex.more.R;
import com.evvemex.more.databinding.LayoutTitleBarBinding;

/**
 * The pages' title bar: inflates R.layout.layout_title_bar into itself; app:title sets its title.
 * The right control starts hidden.
 */
public class HandTitleBar extends ConstraintLayout {
    public final LayoutTitleBarBinding binding;

    public HandTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
        // The styled attributes must be recycled once read; when the title attribute is absent,
        // getString returns null and the title shows empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HandTitleBar);
        binding.title.setText(typedArray.getString(R.styleable.HandTitleBar_title));
        typedArray.recycle();
    }

    public void setOnBackListener(View.OnClickListener listener) {
        binding.ivBack.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        binding.ivRight.setOnClickListener(listener);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setRightVisible(int visibility) {
        binding.ivRight.setVisibility(visibility);
    }
}
