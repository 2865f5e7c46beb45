package com.adsdk.data.bean;

/**
 * The clicked ad's index and, for a slide, its two degrees.
 */
public class ClickInfo {
    public int index;
    public double downX;
    public double downY;

    public ClickInfo(int index) {
        this.index = index;
    }

    public void setDownX(double downX) {
        this.downX = downX;
    }

    public void setDownY(double downY) {
        this.downY = downY;
    }
}
