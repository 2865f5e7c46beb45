/*
 * Keeps two lists of FaceBean, the saved faces and the favourites, as Gson JSON strings in one
 * SharedPreferences file, and answers through callbacks posted to the main looper. Each operation
 * reads a whole list, changes it in memory and writes the whole list back with commit. saveFace
 * puts a new face at the front of the saved list and copies face data from a match by outId.
 * requestMineFaces pages through the saved list, and deleteFaces removes faces by id.
 */
package com.midezo.face.common.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.base.common.utils.GsonManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midezo.face.bean.FaceBean;
import com.midezo.face.bean.FaceResponse;
import com.midezo.face.bean.FaceZeroBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The saved faces (My faces, newest first) and the favourites, each a JSON list of FaceBean in
 * SharedPreferences. Callbacks run on the main thread.
 */
public class FaceStore {
    /**
     * Number of faces on each page in requestMineFaces.
     */
    public static final int PAGE_SIZE = 20;
    public static final String KEY_MINE = "mine";
    public static final String KEY_FAVORITE = "favorite";

    public final SharedPreferences prefs;
    public final Gson gson = GsonManager.Companion.getGson();
    public final Handler main = new Handler(Looper.getMainLooper());

    public FaceStore(Context context) {
        prefs = context.getSharedPreferences("face_store", Context.MODE_PRIVATE);
    }

    public List<FaceBean> read(String key) {
        // A missing key reads as an empty list, so first use needs no setup; the caller gets a new
        // mutable list it may change.
        return gson.fromJson(prefs.getString(key, "[]"), new TypeToken<ArrayList<FaceBean>>() {
        }.getType());
    }

    public boolean write(String key, List<FaceBean> faces) {
        // Uses commit rather than apply, so the result tells whether the write reached storage; it
        // runs on the calling thread.
        return prefs.edit().putString(key, gson.toJson(faces)).commit();
    }

    /**
     * Page 1 is the first.
     */
    public void requestMineFaces(int page, Function1<FaceResponse, Unit> callback) {
        List<FaceBean> all = read(KEY_MINE);
        // Clamped so that a page past the end is empty. With 45 faces, page 3 gives from 40 and to
        // 45 with lastPage true, and page 4 gives from 45 and to 45, also with lastPage true.
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        int to = Math.min(from + PAGE_SIZE, all.size());
        // The page is copied out of the subList so the response does not depend on the list it
        // came from.
        FaceResponse response = new FaceResponse(new ArrayList<>(all.subList(from, to)), to == all.size());
        main.post(() -> callback.invoke(response));
    }

    /**
     * ids: comma-separated. Answers false when none of them was saved or the write failed.
     */
    public void deleteFaces(String ids, Function1<Boolean, Unit> callback) {
        // Ids must match exactly, so a space next to a comma stops that id from matching.
        List<String> idList = Arrays.asList(ids.split(","));
        List<FaceBean> all = read(KEY_MINE);
        boolean removed = false;
        for (Iterator<FaceBean> it = all.iterator(); it.hasNext(); ) {
            if (idList.contains(it.next().id)) {
                it.remove();
                removed = true;
            }
        }
        // When no id matches, nothing is written and the answer is false.
        boolean success = removed && write(KEY_MINE, all);
        main.post(() -> callback.invoke(success));
    }

    public FaceBean find(List<FaceBean> faces, String outId) {
        for (FaceBean face : faces) {
            // A null outId matches nothing, not even a face whose outId is null.
            if (outId != null && outId.equals(face.outId)) {
                return face;
            }
        }
        return null;
    }

    public boolean isFavorite(String outId) {
        return find(read(KEY_FAVORITE), outId) != null;
    }

    public void addFavorite(FaceBean bean) {
        List<FaceBean> favorites = read(KEY_FAVORITE);
        // A face whose outId is already a favourite is not added twice; new favourites go to the
        // front.
        if (find(favorites, bean.outId) == null) {
            favorites.add(0, bean);
            write(KEY_FAVORITE, favorites);
        }
    }

    public void removeFavorite(FaceBean bean) {
        List<FaceBean> favorites = read(KEY_FAVORITE);
        // When no favourite has that outId, nothing is removed, but the list is still written
        // back.
        favorites.remove(find(favorites, bean.outId));
        write(KEY_FAVORITE, favorites);
    }

    /**
     * Adds a saved face showing paths' first image, with the choices in userData (JSON of part id
     * to FaceZeroBean). Its face data (imgJson, cfJson) is taken from a saved face or favourite
     * with the same outId, so that it opens again in the editor.
     */
    public void saveFace(List<String> paths, String outId, String userData, String url,
                         Function1<FaceBean, Unit> onSuccess, Function1<Throwable, Unit> onError) {
        try {
            FaceBean bean = new FaceBean();
            bean.id = UUID.randomUUID().toString();
            bean.outId = outId;
            // Only the first path is used; an empty list throws here, and the error is reported
            // through onError.
            bean.image = paths.get(0);
            bean.url = url;
            // Malformed userData throws a Gson runtime exception, which also goes to onError.
            bean.detailData = gson.fromJson(userData, new TypeToken<HashMap<String, FaceZeroBean>>() {
            }.getType());
            List<FaceBean> mine = read(KEY_MINE);
            // The saved faces are searched before the favourites, so a saved copy's face data
            // takes precedence.
            FaceBean face = find(mine, outId);
            if (face == null) {
                face = find(read(KEY_FAVORITE), outId);
            }
            if (face != null) {
                bean.imgJson = face.imgJson;
                bean.cfJson = face.cfJson;
            }
            // Newest first, which is the order that requestMineFaces pages through.
            mine.add(0, bean);
            if (!write(KEY_MINE, mine)) {
                // Turns a failed commit into an exception so that it takes the same onError path
                // as the other failures.
                throw new IllegalStateException("face not written");
            }
            main.post(() -> onSuccess.invoke(bean));
        } catch (RuntimeException e) {
            main.post(() -> onError.invoke(e));
        }
    }
}
