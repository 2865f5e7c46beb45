package com.midezo.face.bean;

/**
 * An item of a part; a clear item removes the part's choice.
 */
public class FacePartItemBean {
    public int itmId;
    public boolean isClear;
    public String thumbUrl;

    public int getItmId() {
        return itmId;
    }

    public boolean isClear() {
        return isClear;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
