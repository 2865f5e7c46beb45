/*
 * Draws a face preview by stacking one bitmap for each chosen part. updateData looks up each
 * choice's image by part id, item id and colour id, and sorts the images it finds by layer. It
 * then loads them on a background thread and, on success, replaces the drawn layers and redraws.
 * The callback brackets each load with onStart and onFinish, and it must be set before updateData
 * runs.
 */
package com.midezo.face.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.midezo.face.bean.FaceDetailBean;
import com.midezo.face.bean.FaceImgItemBean;
import com.midezo.face.bean.FaceZeroBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 捏脸效果: 每个部位所选项的图片按层叠画 (images: 部位 id → 项 id → 颜色 id → 图片)
 */
public class FaceEditView extends View {
    public Callback callback;
    // 按层从下到上
    public final ArrayList<Bitmap> layers = new ArrayList<>();
    /**
     * Filtering smooths the bitmaps as they are scaled into the square.
     */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public interface Callback {
        void onStart();

        void onFinish(boolean success);
    }

    public FaceEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void updateData(HashMap<String, FaceZeroBean> choices, HashMap<String, HashMap<String, HashMap<String, FaceImgItemBean>>> images, FaceDetailBean detail) {
        // callback is used without a null check, so setCallback must be called first.
        callback.onStart();
        ArrayList<FaceImgItemBean> items = new ArrayList<>();
        for (HashMap.Entry<String, FaceZeroBean> entry : choices.entrySet()) {
            HashMap<String, HashMap<String, FaceImgItemBean>> partImages = images.get(entry.getKey());
            // The ids become strings because the image maps use string keys. A choice with no
            // image at any level is skipped rather than causing a failure.
            HashMap<String, FaceImgItemBean> colorImages = partImages == null ? null : partImages.get(entry.getValue().getItmId() + "");
            FaceImgItemBean item = colorImages == null ? null : colorImages.get(entry.getValue().getCId() + "");
            if (item != null) {
                items.add(item);
            }
        }
        // Sorts ascending by layer, so a layer-1 image is drawn after and over a layer-0 image.
        items.sort((a, b) -> Integer.compare(a.layer, b.layer));
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<ArrayList<Bitmap>>() {
            @Override
            public ArrayList<Bitmap> doInBackground() throws Throwable {
                ArrayList<Bitmap> bitmaps = new ArrayList<>();
                for (FaceImgItemBean item : items) {
                    // If any single load fails, the whole update fails: onFail runs and the
                    // previous layers stay on screen.
                    bitmaps.add(loadBitmap(getContext(), item.url));
                }
                return bitmaps;
            }

            @Override
            public void onSuccess(ArrayList<Bitmap> bitmaps) {
                // The layers are replaced only here, all at once, so onDraw sees either the old
                // stack or the new one.
                layers.clear();
                layers.addAll(bitmaps);
                invalidate();
                callback.onFinish(true);
            }

            @Override
            public void onFail(Throwable e) {
                callback.onFinish(false);
            }
        });
    }

    /**
     * 图片经下载链读取 (后台线程)
     */
    public static Bitmap loadBitmap(Context context, String url) throws Exception {
        // Blocks until Glide supplies the file, so this must run off the main thread.
        File file = Glide.with(context).asFile().load(url).submit().get();
        try (FileInputStream in = new FileInputStream(file)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null instead of throwing on data it cannot decode, so the null
            // is turned into an error here.
            if (bitmap == null) {
                throw new IOException("not an image: " + url);
            }
            return bitmap;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 居中的正方形
        int size = Math.min(getWidth(), getHeight());
        // For a 300 by 200 view, size is 200, left is 50 and top is 0.
        int left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        Rect dst = new Rect(left, top, left + size, top + size);
        for (Bitmap bitmap : layers) {
            // A null source rect scales the whole bitmap into the square, so layers of different
            // pixel sizes line up.
            canvas.drawBitmap(bitmap, null, dst, paint);
        }
    }
}
