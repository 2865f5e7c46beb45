/*
 * FaceListView of the face's parts: each cell shows the part's thumbnail, loaded in the
 * background, and selectById matches on the part id.
 */
package com.midezo.face.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.midezo.face.bean.FacePartBean;

/**
 * 部位 tab 列表
 */
public class FacePartTabView extends FaceListView<FacePartBean> {
    public FacePartTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int idOf(FacePartBean bean) {
        return bean.getPId();
    }

    @Override
    public void bind(ImageView cell, FacePartBean bean) {
        loadThumb(cell, bean.getThumbUrl());
    }
}
