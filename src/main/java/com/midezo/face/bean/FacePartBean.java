package com.midezo.face.bean;

import java.util.ArrayList;

/**
 * A part of the face: its id, its colour group (a key of FaceDetailBean.colorMap), its default
 * item, its thumbnail and its items.
 */
public class FacePartBean {
    public int pId;
    public int cpId;
    public int defItmId;
    public String thumbUrl;
    public ArrayList<FacePartItemBean> itemList;

    public int getPId() {
        return pId;
    }

    public int getCpId() {
        return cpId;
    }

    public int getDefItmId() {
        return defItmId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public ArrayList<FacePartItemBean> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<FacePartItemBean> itemList) {
        this.itemList = itemList;
    }
}
