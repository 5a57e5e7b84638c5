/*
 * Product record for brand pages and search, made of getter/setter pairs only. It holds ids, brand
 * name and logo, a cover and a gallery, a spec list, four price strings and several flags. Apart
 * from the two lists and selector, every field is a String, so flag checks compare text. selector
 * is the only field that is not one of the data's fields.
 */
package com.ixronex.oranges.bean;

import java.util.List;

/**
 * 品牌页 / 搜索的商品。is_shoucang 1 为已收藏（c_id 为收藏 id）；selector 为批量分享里的选中。
 */
public class CommodityBean1 {

    private String cid;
    private String bid;
    private String sid;
    private String skuid;
    private String mid;
    /**
     * Favourite id. It pairs with is_shoucang, and the two are set separately, so change both
     * together when favouriting or unfavouriting.
     */
    private String c_id;
    private String b_name;
    private String logo;
    private String title;
    private String title_img;
    private String content;
    /**
     * Gallery images, kept apart from title_img, the single cover string.
     */
    private List<String> img;
    /**
     * Spec options; null until set, so check before iterating.
     */
    private List<SpecBean> size;
    /**
     * money, old_money, dg_money and suggest_money are all text, so any comparison or difference
     * between them must parse each one first.
     */
    private String money;
    private String old_money;
    private String dg_money;
    private String suggest_money;
    private String status;
    /**
     * The favourite flag is text, so compare it with "1" as a string, not as a number.
     */
    private String is_shoucang;
    private String is_transform;
    /**
     * Defaults to false, and nothing in this class resets it, so a reused instance keeps its
     * earlier selection until setSelector(false) is called.
     */
    private boolean selector;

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

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_img() {
        return title_img;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public List<SpecBean> getSize() {
        return size;
    }

    public void setSize(List<SpecBean> size) {
        this.size = size;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOld_money() {
        return old_money;
    }

    public void setOld_money(String old_money) {
        this.old_money = old_money;
    }

    public String getDg_money() {
        return dg_money;
    }

    public void setDg_money(String dg_money) {
        this.dg_money = dg_money;
    }

    public String getSuggest_money() {
        return suggest_money;
    }

    public void setSuggest_money(String suggest_money) {
        this.suggest_money = suggest_money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_shoucang() {
        return is_shoucang;
    }

    public void setIs_shoucang(String is_shoucang) {
        this.is_shoucang = is_shoucang;
    }

    public String getIs_transform() {
        return is_transform;
    }

    public void setIs_transform(String is_transform) {
        this.is_transform = is_transform;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
