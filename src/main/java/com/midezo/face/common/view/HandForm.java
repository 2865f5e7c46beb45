/*
 * Composite view for one form row: the constructor inflates the binding with this view as its
 * attached parent, so the binding's views become this view's children and are reached through the
 * binding field.
 */
package com.midezo.face.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvemex.more.databinding.LayoutHandFormBinding;

/**
 * A form row: inflates R.layout.layout_hand_form into itself.
 */
public class HandForm extends ConstraintLayout {
    public final LayoutHandFormBinding binding;

    public HandForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutHandFormBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
