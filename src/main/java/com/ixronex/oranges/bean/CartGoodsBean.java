/*
 * One cart item holding price, image, status and selection fields as getter/setter pairs. Each
 * item sits in the childs list of a CartBean group.
 */
package com.ixronex.oranges.bean;

import java.util.Date;
import java.util.List;

/**
 * 购物车商品。time_status：0 下架，1 预售，2 在售；is_check 1 为选中。
 */
public class CartGoodsBean {

    private String sid;
    private String title;
    private String content;
    private String img;
    /**
     * A list of extra images next to the single img string.
     */
    private List<String> img_info;
    /**
     * Price and suggested price are kept as text, so parse them before summing a total.
     */
    private String money;
    private String suggest_money;
    /**
     * An int, so an item whose status was never set reads 0, the off-shelf state.
     */
    private int time_status;
    /**
     * Unlike the String times in the other beans this is a java.util.Date, so the parser must be
     * able to turn the incoming value into a Date.
     */
    private Date end_time;
    private String remark;
    /**
     * An int rather than a boolean, so it defaults to 0, meaning not selected, until set to 1.
     */
    private int is_check;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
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

    public int getTime_status() {
        return time_status;
    }

    public void setTime_status(int time_status) {
        this.time_status = time_status;
    }

    public Date getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Date end_time) {
        this.end_time = end_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }
}
