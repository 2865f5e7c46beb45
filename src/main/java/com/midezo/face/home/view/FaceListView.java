/*
 * Base grid of tappable image cells for the editor's lists. setData replaces the items and
 * rebuilds one fixed-size cell per item, and the subclass fills each cell through bind. A tap
 * highlights its cell through select and then notifies the listener. selectById turns an id from
 * idOf into a position, and loadThumb fills a cell from an image URL off the main thread.
 */
package com.midezo.face.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑页的列表: 一项一格, 点击选中并回调; 行列数由布局的 GridLayout 属性定
 */
public abstract class FaceListView<T> extends GridLayout {
    public final ArrayList<T> data = new ArrayList<>();
    public Listener<T> listener;

    public interface Listener<T> {
        void onItemClick(int position, T bean);
    }

    public FaceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 项的 id
    public abstract int idOf(T bean);

    // 格子的内容
    public abstract void bind(ImageView cell, T bean);

    public void setListener(Listener<T> listener) {
        this.listener = listener;
    }

    public void setData(List<T> list) {
        data.clear();
        data.addAll(list);
        removeAllViews();
        // Cells are 40dp square with 3dp margins on each side, so each cell takes 46dp of grid
        // space along each axis.
        int size = ConvertUtils.dp2px(40.0F);
        int space = ConvertUtils.dp2px(3.0F);
        for (int i = 0; i < data.size(); i++) {
            // Copied into a final local so the click lambda captures this cell's position.
            int position = i;
            ImageView cell = new ImageView(getContext());
            cell.setPadding(space, space, space, space);
            LayoutParams params = new LayoutParams();
            params.width = params.height = size;
            params.setMargins(space, space, space, space);
            addView(cell, params);
            bind(cell, data.get(i));
            cell.setOnClickListener(v -> {
                // The cell is highlighted before the listener runs, whether or not a listener is
                // set.
                select(position);
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            });
        }
    }

    public void selectById(int id) {
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            if (idOf(data.get(i)) == id) {
                // The loop has no early exit, so with duplicate ids the last match wins; with no
                // match, position stays -1 and every highlight is cleared.
                position = i;
            }
        }
        select(position);
    }

    public void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            // Child positions match data positions because setData adds exactly one child per
            // item, in order.
            getChildAt(i).setBackgroundColor(i == position ? 0xFFFF8A00 : Color.TRANSPARENT);
        }
    }

    /**
     * 缩略图在后台读取
     */
    public void loadThumb(ImageView cell, String url) {
        // There is no onFail override, so a failed load leaves the cell without an image.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Bitmap>() {
            @Override
            public Bitmap doInBackground() throws Throwable {
                return FaceEditView.loadBitmap(getContext(), url);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                cell.setImageBitmap(bitmap);
            }
        });
    }
}
