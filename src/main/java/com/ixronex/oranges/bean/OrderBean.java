/*
 * Models one order in the older order list as a parent record holding a list of ChildsBean items,
 * each with its own oid, texts, images and prices. The parent carries the order number, status,
 * creation time, a pay_pwd string and the remaining payment time, all as strings. The child list
 * is the only link between the two levels; nothing here totals child prices into the parent.
 */
package com.ixronex.oranges.bean;

import java.util.List;

/**
 * 旧订单列表的一单。time 为付款剩余秒数。
 */
public class OrderBean {

    private String oid;
    private String order_no;
    private String status;
    /**
     * Seconds as text, so parse it before counting down; e.g. "125" is 2 minutes 5 seconds.
     */
    private String time;
    private String createtime;
    private String pay_pwd;
    /**
     * Null when no child data was set; no default list is created.
     */
    private List<ChildsBean> childs;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPay_pwd() {
        return pay_pwd;
    }

    public void setPay_pwd(String pay_pwd) {
        this.pay_pwd = pay_pwd;
    }

    public List<ChildsBean> getChilds() {
        return childs;
    }

    public void setChilds(List<ChildsBean> childs) {
        this.childs = childs;
    }

    public static class ChildsBean {

        /**
         * Separate from the parent's oid; the class neither compares nor links the two.
         */
        private String oid;
        private String title;
        private String content;
        private String img;
        /**
         * A list of image addresses next to the single img field; either may be set without the
         * other.
         */
        private List<String> img_info;
        /**
         * Prices stay strings, e.g. "9.90", and are not parsed here.
         */
        private String money;
        private String suggest_money;

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public List<String> getImg_info() {
            return img_info;
        }

        public void setImg_info(List<String> img_info) {
            this.img_info = img_info;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getSuggest_money() {
            return suggest_money;
        }

        public void setSuggest_money(String suggest_money) {
            this.suggest_money = suggest_money;
        }
    }
}
