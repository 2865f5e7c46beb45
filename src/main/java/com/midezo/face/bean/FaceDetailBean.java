package com.midezo.face.bean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A face's configuration (its cfJson): the parts, the colours of each colour group, and the zero
 * configuration keyed by part id.
 */
public class FaceDetailBean {
    public ArrayList<FacePartBean> partList;
    public HashMap<Integer, ArrayList<FaceColorBean>> colorMap;
    public HashMap<String, FaceZeroBean> zeroConf;

    public ArrayList<FacePartBean> getPartList() {
        return partList;
    }

    public void setPartList(ArrayList<FacePartBean> partList) {
        this.partList = partList;
    }

    public HashMap<Integer, ArrayList<FaceColorBean>> getColorMap() {
        return colorMap;
    }

    public HashMap<String, FaceZeroBean> getZeroConf() {
        return zeroConf;
    }
}
