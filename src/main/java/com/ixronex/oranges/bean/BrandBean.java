/*
 * Brand record with getter/setter pairs. Implementing IPickerViewData lets the pickerview library
 * show it directly as a picker option, with no adapter in between.
 */
package com.ixronex.oranges.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 品牌；搜索页的品牌选择器显示 b_name。
 */
public class BrandBean implements IPickerViewData {

    /**
     * Brand id, kept apart from b_name, which is the only field the picker reads.
     */
    private String bid;
    private String b_name;
    private String b_classid;
    private String logo;
    private String c_id;
    private String type1;
    private String type2;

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

    public String getB_classid() {
        return b_classid;
    }

    public void setB_classid(String b_classid) {
        this.b_classid = b_classid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getType1() {
        return type1;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    /**
     * The picker label is b_name as is, so a null name gives the picker a null label, and renaming
     * the brand changes the label.
     */
    @Override
    public String getPickerViewText() {
        return b_name;
    }
}
