/*
 * Holds one record of eleven String fields with plain getters and setters and no logic. It
 * implements Serializable so an instance can be written with Java serialization, for example as a
 * Serializable extra in an Android Intent or Bundle. Every field is a String, so all of them
 * serialize without extra work.
 */
package com.ixronex.oranges.bean;

import java.io.Serializable;

public class LoginAdvertisBean implements Serializable {

    //登录页广告
    private String login_detail_title;
    private String src_login_img;
    private String src_login_detail_img;
    /**
     * jump_typecode and jump_state are stored as given; nothing here chooses an action from them.
     */
    private String jump_typecode;
    /**
     * width and height are strings, so a caller that sizes a view from them must parse them and
     * handle null or non-numeric text.
     */
    private String width;
    private String height;
    private String login_title;
    /**
     * bid, b_name and cid sit beside the image fields, and no link between them is enforced.
     */
    private String bid;
    private String b_name;
    private String cid;
    private String jump_state;

    public String getLogin_detail_title() {
        return login_detail_title;
    }

    public void setLogin_detail_title(String login_detail_title) {
        this.login_detail_title = login_detail_title;
    }

    public String getSrc_login_img() {
        return src_login_img;
    }

    public void setSrc_login_img(String src_login_img) {
        this.src_login_img = src_login_img;
    }

    public String getSrc_login_detail_img() {
        return src_login_detail_img;
    }

    public void setSrc_login_detail_img(String src_login_detail_img) {
        this.src_login_detail_img = src_login_detail_img;
    }

    public String getJump_typecode() {
        return jump_typecode;
    }

    public void setJump_typecode(String jump_typecode) {
        this.jump_typecode = jump_typecode;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLogin_title() {
        return login_title;
    }

    public void setLogin_title(String login_title) {
        this.login_title = login_title;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getJump_state() {
        return jump_state;
    }

    public void setJump_state(String jump_state) {
        this.jump_state = jump_state;
    }
}
