package com.midezo.face.bean;

/**
 * A colour a part can take: its id and its colour ("#RRGGBB").
 */
public class FaceColorBean {
    public int cId;
    public String color;

    public int getCId() {
        return cId;
    }

    public String getColor() {
        return color;
    }
}
