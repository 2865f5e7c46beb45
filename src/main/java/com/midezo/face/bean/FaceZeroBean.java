package com.midezo.face.bean;

/**
 * A part's choice: the item id and the colour id.
 */
public class FaceZeroBean {
    public int itmId;
    public int cId;

    public FaceZeroBean(int itmId, int cId) {
        this.itmId = itmId;
        this.cId = cId;
    }

    public int getItmId() {
        return itmId;
    }

    public void setItmId(int itmId) {
        this.itmId = itmId;
    }

    public int getCId() {
        return cId;
    }

    public void setCId(int cId) {
        this.cId = cId;
    }
}
