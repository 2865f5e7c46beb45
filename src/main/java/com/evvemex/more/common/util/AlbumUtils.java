/*
 * Saves a bitmap as PNG to the shared image collection. It inserts a MediaStore row with the name,
 * description and MIME type, opens that row's output stream and compresses the bitmap into it,
 * returning the row's Uri only when the write succeeds.
 */
package com.evvemex.more.common.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.OutputStream;

public class AlbumUtils {
    /**
     * 把图片插入系统相册, 返回它的 Uri, 失败时为 null
     */
    public static Uri insertImage(Bitmap bitmap, Context context, String name, String description, int quality) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        ContentResolver resolver = context.getContentResolver();
        // A null Uri means no row was created, so nothing is written or deleted.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // The bitmap is always written as PNG to match the MIME type, and PNG is lossless, so
            // the quality value has no effect.
            if (out != null && bitmap.compress(Bitmap.CompressFormat.PNG, quality, out)) {
                return uri;
            }
        } catch (Exception e) {
            // 写入失败, 删除插入的记录
        }
        // Reached on a null stream, a compress that returns false or any exception, so a failed
        // save leaves no empty row behind.
        resolver.delete(uri, null, null);
        return null;
    }
}
