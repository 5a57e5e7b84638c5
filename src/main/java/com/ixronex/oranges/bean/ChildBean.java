/*
 * Holds seven String fields for one brand entry, each read and written through a plain getter and
 * setter with no validation or conversion.
 */
package com.ixronex.oranges.bean;

public class ChildBean {

    private String bid;
    private String b_name;
    private String small_img;
    private String logo;
    /**
     * small_begin and small_end are kept as raw strings, and no parsing or range check is done on
     * them here.
     */
    private String small_begin;
    private String small_end;
    /**
     * This field has the same name and type as BrandListBean.b_classid. Nothing in either class
     * links the two objects, so any grouping by this value happens in the calling code.
     */
    private String b_classid;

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

    public String getSmall_img() {
        return small_img;
    }

    public void setSmall_img(String small_img) {
        this.small_img = small_img;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSmall_begin() {
        return small_begin;
    }

    public void setSmall_begin(String small_begin) {
        this.small_begin = small_begin;
    }

    public String getSmall_end() {
        return small_end;
    }

    public void setSmall_end(String small_end) {
        this.small_end = small_end;
    }

    public String getB_classid() {
        return b_classid;
    }

    public void setB_classid(String b_classid) {
        this.b_classid = b_classid;
    }
}
