/*
 * One cart group: a seller id and name plus the list of CartGoodsBean items under it, with
 * getter/setter pairs only.
 */
package com.ixronex.oranges.bean;

import java.util.List;

/**
 * 购物车里一个商家及其商品；bool 为界面上的整店选中。
 */
public class CartBean {

    private String bid;
    private String shop_name;
    /**
     * Items in this group; null until set, so check it before iterating.
     */
    private List<CartGoodsBean> childs;
    /**
     * Defaults to false, so every group starts unselected until setBool(true) is called.
     */
    private boolean bool;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public List<CartGoodsBean> getChilds() {
        return childs;
    }

    public void setChilds(List<CartGoodsBean> childs) {
        this.childs = childs;
    }

    public boolean isBool() {
        return bool;
    }

    public void setBool(boolean bool) {
        this.bool = bool;
    }
}
