/*
 * FaceListView of one part's items: each cell shows the item's thumbnail, loaded in the
 * background, and selectById matches on the item id.
 */
package com.midezo.face.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.midezo.face.bean.FacePartBean;
import com.midezo.face.bean.FacePartItemBean;

import java.util.ArrayList;

/**
 * 部位项列表
 */
public class FacePartListView extends FaceListView<FacePartItemBean> {
    public FacePartListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilds every cell, so any earlier highlight is gone until select or selectById runs again.
     */
    public void setPartData(FacePartBean part, ArrayList<FacePartItemBean> items) {
        setData(items);
    }

    @Override
    public int idOf(FacePartItemBean bean) {
        return bean.getItmId();
    }

    @Override
    public void bind(ImageView cell, FacePartItemBean bean) {
        loadThumb(cell, bean.getThumbUrl());
    }
}
