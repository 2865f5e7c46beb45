/*
 * FaceListView of colours: each cell is filled with its colour, and selectById matches on the
 * colour id.
 */
package com.midezo.face.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.midezo.face.bean.FaceColorBean;

/**
 * 颜色列表
 */
public class FaceColorListView extends FaceListView<FaceColorBean> {
    public FaceColorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int idOf(FaceColorBean bean) {
        return bean.getCId();
    }

    @Override
    public void bind(ImageView cell, FaceColorBean bean) {
        // parseColor throws for a string it cannot read, which interrupts setData.
        cell.setImageDrawable(new ColorDrawable(Color.parseColor(bean.getColor())));
    }
}
