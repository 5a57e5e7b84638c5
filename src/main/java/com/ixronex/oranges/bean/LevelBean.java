/*
 * Pairs a level string with an image address and the image's pixel size. Together the two ints
 * give its aspect ratio, e.g. width 750 and height 375 is 2:1.
 */
package com.ixronex.oranges.bean;

/**
 * 会员等级及说明图（宽高为像素）。
 */
public class LevelBean {

    private String my_level;
    private String src;
    /**
     * Reads 0 when never set, since int fields default to 0, so dividing height by width needs a
     * zero check first.
     */
    private int width;
    private int height;

    public String getMy_level() {
        return my_level;
    }

    public void setMy_level(String my_level) {
        this.my_level = my_level;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
