package com.midezo.face.bean;

import java.util.List;

/**
 * A page of saved faces, and whether it is the last.
 */
public class FaceResponse {
    public final List<FaceBean> data;
    public final boolean lastPage;

    public FaceResponse(List<FaceBean> data, boolean lastPage) {
        this.data = data;
        this.lastPage = lastPage;
    }

    public List<FaceBean> getData() {
        return data;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
