/*
 * Plain data holder for one record: string identifiers, title, code, money amounts, image, names,
 * rule text, creation time and state, an int can_use flag and a describe text. Each field has one
 * getter and one setter that store and return the value unchanged, with no validation or
 * conversion, so every value keeps whatever string form it was given.
 */
package com.ixronex.oranges.bean;

public class ReplacementBean {


    /**
     * The three identifiers are strings, so compare them with equals rather than ==.
     */
    private String  cid;
    private String  sid;
    private String  bid;
    private String  title;
    private String  change_code;
    private String  require_money;
    private String  change_img;
    private String  b_name;
    private String  shop_name;
    /**
     * Amounts stay as strings; any arithmetic must parse them first and handle null or non-numeric
     * text.
     */
    private String  change_money;
    private String  change_dg_money;
    private String  rule_description;
    /**
     * Time is kept as raw text; nothing here parses it or checks its format.
     */
    private String  changecreate_time;
    private String  change_state;
    /**
     * Primitive int, so it reads 0 until set, whereas every String field reads null.
     */
    private int    can_use;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChange_code() {
        return change_code;
    }

    public void setChange_code(String change_code) {
        this.change_code = change_code;
    }

    public String getRequire_money() {
        return require_money;
    }

    public void setRequire_money(String require_money) {
        this.require_money = require_money;
    }

    public String getChange_img() {
        return change_img;
    }

    public void setChange_img(String change_img) {
        this.change_img = change_img;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getChange_money() {
        return change_money;
    }

    public void setChange_money(String change_money) {
        this.change_money = change_money;
    }

    public String getChange_dg_money() {
        return change_dg_money;
    }

    public void setChange_dg_money(String change_dg_money) {
        this.change_dg_money = change_dg_money;
    }

    public String getRule_description() {
        return rule_description;
    }

    public void setRule_description(String rule_description) {
        this.rule_description = rule_description;
    }

    public String getChangecreate_time() {
        return changecreate_time;
    }

    public void setChangecreate_time(String changecreate_time) {
        this.changecreate_time = changecreate_time;
    }

    public String getChange_state() {
        return change_state;
    }

    public void setChange_state(String change_state) {
        this.change_state = change_state;
    }

    public int getCan_use() {
        return can_use;
    }

    public void setCan_use(int can_use) {
        this.can_use = can_use;
    }

    /**
     * The describe field is declared at the end of the class; its position has no effect on these
     * accessors.
     */
    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    private String describe ;
}
