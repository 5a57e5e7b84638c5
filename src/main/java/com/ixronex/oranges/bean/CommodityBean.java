/*
 * A favourited item with getter/setter pairs only. It holds both a c_id and a cid plus the brand
 * bid and b_name, so one row can point at its item and at its brand.
 */
package com.ixronex.oranges.bean;

/**
 * 收藏的商品。
 */
public class CommodityBean {

    /**
     * c_id and cid are different fields with near-identical names, and swapping them still
     * compiles, so check which one an API call expects.
     */
    private String c_id;
    private String cid;
    private String bid;
    private String b_name;
    private String title;
    private String img;
    /**
     * Price and status are both text, so compare status as a string and parse the price before any
     * arithmetic.
     */
    private String money;
    private String status;

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
