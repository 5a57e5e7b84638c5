/*
 * Holds one image address as a string, read and written through a plain getter and setter pair,
 * and null until set.
 */
package com.ixronex.oranges.bean;

/**
 * 邀请海报的底图。
 */
public class InviteFriendImgBean {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
