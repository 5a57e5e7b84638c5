/*
 * Holds one page of search results: a list of matching goods, a list of matching shops, the total
 * page count and the is_remark flag. The class and both nested item types implement Serializable,
 * so a result can be passed between screens whole. Comparing the current page with pagenum tells a
 * caller when no further pages remain. The list elements are independent: a shop in shop_all is
 * not linked to goods in brand_all by anything here.
 */
package com.ixronex.oranges.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果：商品 brand_all、商家 shop_all、总页数 pagenum；is_remark 为 0 时加购不需备注。
 */
public class SearchResultBean implements Serializable {

    /**
     * An int defaulting to 0, so an absent key reads the same as the documented 0 case.
     */
    private int is_remark;
    /**
     * Also 0 when absent, which a paging check would read as no pages at all.
     */
    private int pagenum;
    private List<BrandAllBean> brand_all;
    private List<ShopAllBean> shop_all;

    public int getIs_remark() {
        return is_remark;
    }

    public void setIs_remark(int is_remark) {
        this.is_remark = is_remark;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public List<BrandAllBean> getBrand_all() {
        return brand_all;
    }

    public void setBrand_all(List<BrandAllBean> brand_all) {
        this.brand_all = brand_all;
    }

    public List<ShopAllBean> getShop_all() {
        return shop_all;
    }

    public void setShop_all(List<ShopAllBean> shop_all) {
        this.shop_all = shop_all;
    }

    /**
     * 搜到的商品。time 为剩余秒数。
     */
    public static class BrandAllBean implements Serializable {

        /**
         * cid and c_id are two distinct fields with near names; each is set separately, and
         * neither is derived from the other.
         */
        private String cid;
        private String bid;
        private String sid;
        private String skuid;
        private String mid;
        private String c_id;
        private String b_name;
        private String logo;
        private String content;
        /**
         * Here img is a list of addresses, unlike the single-string img of the other beans; it is
         * null when absent.
         */
        private List<String> img;
        /**
         * Specs sit under the name size. Each SpecBean element is written along with the item when
         * serialized, so SpecBean must be serializable too.
         */
        private List<SpecBean> size;
        /**
         * money, old_money, dg_money and suggest_money are four separate strings; nothing here
         * computes a discount or checks their order.
         */
        private String money;
        private String old_money;
        private String dg_money;
        private String suggest_money;
        private String status;
        /**
         * A string flag; compare it with equals, as nothing here turns it into a boolean.
         */
        private String is_shoucang;
        /**
         * Remaining seconds as a long; e.g. 3725 is 1 hour 2 minutes 5 seconds, and an absent
         * value reads as 0.
         */
        private long time;
        /**
         * Kept alongside time; nothing here derives one from the other.
         */
        private String time_status;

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

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getTime_status() {
            return time_status;
        }

        public void setTime_status(String time_status) {
            this.time_status = time_status;
        }
    }

    /**
     * 搜到的商家。
     */
    public static class ShopAllBean implements Serializable {

        /**
         * Its own copy of an id; the class does not link it to any BrandAllBean.sid.
         */
        private String sid;
        private String shop_name;
        private String headimgurl;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }
    }
}
