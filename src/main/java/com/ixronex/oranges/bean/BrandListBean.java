/*
 * Holds one brand category made of an id, a name and an image string, plus the list of BrandBean
 * entries under it. Every accessor is a plain getter or setter with no checks, so each field stays
 * null until it is set.
 */
package com.ixronex.oranges.bean;

import java.util.List;

public class BrandListBean {

    private String b_classid;
    private String class_name;
    private String leftclass_img;
    /**
     * The list is stored and returned by reference. An unset list is null, not empty.
     */
    private List<BrandBean> child;

    public String getB_classid() {
        return b_classid;
    }

    public void setB_classid(String b_classid) {
        this.b_classid = b_classid;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getLeftclass_img() {
        return leftclass_img;
    }

    public void setLeftclass_img(String leftclass_img) {
        this.leftclass_img = leftclass_img;
    }

    public List<BrandBean> getChild() {
        return child;
    }

    public void setChild(List<BrandBean> child) {
        this.child = child;
    }
}
