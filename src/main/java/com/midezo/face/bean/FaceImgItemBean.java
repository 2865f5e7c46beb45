package com.midezo.face.bean;

/**
 * The image of one item in one colour (a leaf of the face's imgJson).
 */
public class FaceImgItemBean {
    public String url;
}
