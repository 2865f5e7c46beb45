package com.midezo.face.bean;

/**
 * The image of one item in one colour (a leaf of the face's imgJson: part id, item id, colour id),
 * and its layer: higher layers are drawn over lower ones.
 */
public class FaceImgItemBean {
    public String url;
    public int layer;
}
