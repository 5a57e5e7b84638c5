/*
 * Holds one community post as plain getter/setter pairs. The nested ShopBean holds the brand
 * linked to the post. No method does more than read or write its own field, so there is no shared
 * state and no order of calls to keep.
 */
package com.ixronex.oranges.bean;

import java.util.List;

/**
 * 社区帖子（社区页列表）。is_writer 为 1 时是自己发的帖子。
 */
public class ArticleBean {

    /**
     * Post id. Like most fields here it is kept as a String, so ids and counts must be parsed
     * before any arithmetic.
     */
    private String cid;
    private String mid;
    private String uname;
    private String headimgurl;
    private String c_type;
    private String create_time;
    private String content;
    private List<String> img;
    /**
     * The praise flag is text, unlike the int is_writer, so checks compare strings such as "1"
     * rather than numbers.
     */
    private String is_praise;
    /**
     * The praise count is text and no numeric accessor exists, so changing the count means parsing
     * it, adjusting it and passing the new string to setPraise_num.
     */
    private String praise_num;
    private String review;
    /**
     * A primitive int, so it reads 0 when never set, which is not the own-post value 1.
     */
    private int is_writer;
    /**
     * The linked brand is null until set, so check it before calling its getters.
     */
    private ShopBean shop;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getC_type() {
        return c_type;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public int getIs_writer() {
        return is_writer;
    }

    public void setIs_writer(int is_writer) {
        this.is_writer = is_writer;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    /**
     * 帖子关联的品牌。
     */
    public static class ShopBean {

        /**
         * Same four fields as CommunityBean.ShopBean, but it is a separate type, so an instance of
         * one cannot be assigned to the other.
         */
        private String bid;
        private String b_name;
        private String logo;
        private String content;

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
    }
}
