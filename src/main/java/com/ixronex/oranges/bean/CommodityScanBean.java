/*
 * Result of a product lookup by scan: name, product number, size and creation time, all Strings
 * with getter/setter pairs.
 */
package com.ixronex.oranges.bean;

/**
 * 扫码查到的商品信息。
 */
public class CommodityScanBean {

    private String name;
    private String product_no;
    /**
     * Here the size is one free-text string, unlike the list of SpecBean in CommodityBean1.
     */
    private String size;
    private String create_time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProduct_no() {
        return product_no;
    }

    public void setProduct_no(String product_no) {
        this.product_no = product_no;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
