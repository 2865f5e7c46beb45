/*
 * Grid of saved faces on a GridView, with an inline adapter over the view's own copy of the list.
 * Outside edit mode a tap reports the face to the click listener, and in edit mode it toggles that
 * face's id in the checked set instead. Each change to data, mode or checks goes through changed.
 * changed refreshes the grid and reports the check count, and whether all faces are checked, to
 * the select listener.
 */
package com.midezo.face.home.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.evvemex.more.R;
import com.midezo.face.bean.FaceBean;
import com.utils.common.helper.DensityUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The faces as a grid of their saved images. In edit mode each shows a check mark and a tap
 * checks it instead of opening it.
 */
public class FaceRecyclerView extends GridView {
    public enum FaceType {
        MINE
    }

    public interface OnFaceClickListener {
        /**
         * viewType: the ordinal of the list's FaceType.
         */
        void onClick(int index, FaceBean bean, int viewType);
    }

    public interface OnSelectListener {
        void onSelect(int count, boolean allChecked);
    }

    /**
     * With a single constant, the viewType passed to the click listener is 0.
     */
    public FaceType faceType = FaceType.MINE;
    /**
     * When set, new cells are built with this context instead of the view's own.
     */
    public Activity activity;
    public OnFaceClickListener listener;
    public OnSelectListener selectListener;
    public boolean editMode;
    public final List<FaceBean> data = new ArrayList<>();
    /**
     * Ids of the checked faces; getCheckList takes its order from data, not from this set.
     */
    public final Set<String> checked = new HashSet<>();

    public final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // All cells are built the same way below, so a recycled view is always a FrameLayout
            // holding an image and then a check mark.
            FrameLayout item = (FrameLayout) convertView;
            if (item == null) {
                Context context = activity != null ? activity : getContext();
                item = new FrameLayout(context);
                // Each cell is 110dp tall and fills its column's width.
                item.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int) DensityUtil.dpToPx(110)));
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(0xFFDDDDDD);
                item.addView(image);
                int size = (int) DensityUtil.dpToPx(24);
                // Added as the second child, pinned to the top end corner; getView finds both
                // children by index 0 and 1, so their order must stay.
                item.addView(new ImageView(context), new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            }
            FaceBean bean = data.get(position);
            ((ImageView) item.getChildAt(0)).setImageBitmap(decode(bean.image));
            ImageView check = (ImageView) item.getChildAt(1);
            // Visibility and the mark are set on every bind because a recycled cell may carry
            // another position's state.
            check.setVisibility(editMode ? VISIBLE : GONE);
            check.setImageResource(checked.contains(bean.id) ? R.mipmap.icon_face_edit_item_check : R.mipmap.icon_face_edit_item_uncheck);
            return item;
        }
    };

    /**
     * Decodes on the calling thread each time a cell is bound; a missing or unreadable file gives
     * null, which leaves the cell's image empty.
     */
    public static Bitmap decode(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public FaceRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> onFaceClick(position));
    }

    public void setFaceType(FaceType faceType) {
        this.faceType = faceType;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(OnFaceClickListener listener) {
        this.listener = listener;
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Shows a copy of faces; checks stay on the faces still there.
     */
    public void setData(List<FaceBean> faces) {
        data.clear();
        data.addAll(faces);
        Set<String> ids = new HashSet<>();
        for (FaceBean bean : data) {
            ids.add(bean.id);
        }
        // Drops checks on faces that are no longer listed: with checks {a, b} and new faces a and
        // c, only a stays checked.
        checked.retainAll(ids);
        changed();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Either way all checks are cleared.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Checks are cleared on both entering and leaving edit mode, so edit mode begins with
        // nothing checked.
        checked.clear();
        changed();
    }

    /**
     * Checks every face, or clears all checks when every face is checked.
     */
    public void toggleCheckAll() {
        // Read before the clear: with 3 faces and 2 checked, this checks all 3, and a second call
        // clears them.
        boolean all = allChecked();
        checked.clear();
        if (!all) {
            for (FaceBean bean : data) {
                checked.add(bean.id);
            }
        }
        changed();
    }

    /**
     * The checked faces' ids, in list order.
     */
    public List<String> getCheckList() {
        List<String> ids = new ArrayList<>();
        for (FaceBean bean : data) {
            if (checked.contains(bean.id)) {
                ids.add(bean.id);
            }
        }
        return ids;
    }

    public boolean allChecked() {
        // An empty list is never all checked; the size comparison works because setData keeps only
        // listed ids in checked.
        return !data.isEmpty() && checked.size() == data.size();
    }

    public void onFaceClick(int position) {
        FaceBean bean = data.get(position);
        if (editMode) {
            // remove returns false when the id was not checked, so this single step toggles the
            // check in either direction.
            if (!checked.remove(bean.id)) {
                checked.add(bean.id);
            }
            changed();
        } else if (listener != null) {
            listener.onClick(position, bean, faceType.ordinal());
        }
    }

    public void changed() {
        // Rebinds the visible cells so their check marks follow the set.
        adapter.notifyDataSetChanged();
        if (selectListener != null) {
            selectListener.onSelect(checked.size(), allChecked());
        }
    }
}
