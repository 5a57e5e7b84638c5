/*
 * Holds one slide's image address plus the values that decide where tapping it leads: brand and
 * category ids, a brand name, a type, a jump state and type code, an H5 address and a URL scheme.
 * All are kept as strings exactly as received and are null when absent. Nothing here picks between
 * the H5 address and the scheme; that choice is left to callers.
 */
package com.ixronex.oranges.bean;

/**
 * 轮播 / 活动图。
 */
public class LiveBannerBean {

    private String slide_img;
    private String type;
    private String bid;
    private String b_name;
    private String cid;
    /**
     * Kept as text, so checks against a code value must use equals rather than ==.
     */
    private String jump_state;
    private String jump_typecode;
    private String jump_h5_url;
    /**
     * Stored verbatim; nothing here checks that it forms a valid URI.
     */
    private String url_schema;

    public String getSlide_img() {
        return slide_img;
    }

    public void setSlide_img(String slide_img) {
        this.slide_img = slide_img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getJump_typecode() {
        return jump_typecode;
    }

    public void setJump_typecode(String jump_typecode) {
        this.jump_typecode = jump_typecode;
    }

    public String getJump_h5_url() {
        return jump_h5_url;
    }

    public void setJump_h5_url(String jump_h5_url) {
        this.jump_h5_url = jump_h5_url;
    }

    public String getUrl_schema() {
        return url_schema;
    }

    public void setUrl_schema(String url_schema) {
        this.url_schema = url_schema;
    }
}
