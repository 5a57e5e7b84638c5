/*
 * Holds real-name verification data as ten independent strings: the name and number on the ID
 * card, sex, several image addresses, two pay_no values and an Alipay account. No field is
 * validated or derived from another, and each is null until set.
 */
package com.ixronex.oranges.bean;

/**
 * 实名认证信息。sex：1 男，2 女。
 */
public class PersonAuthInfo {

    private String card_name;
    /**
     * A string rather than a number, so a trailing letter or a leading zero in the card number
     * survives and a long number cannot overflow.
     */
    private String card_no;
    /**
     * Compare it with "1" or "2" using equals; null or any other value matches neither case.
     */
    private String sex;
    private String pic_idcard_front;
    private String pic_idcard_opposite;
    private String z_img;
    private String f_img;
    private String w_pay_no;
    private String z_pay_no;
    private String alipay_account;

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPic_idcard_front() {
        return pic_idcard_front;
    }

    public void setPic_idcard_front(String pic_idcard_front) {
        this.pic_idcard_front = pic_idcard_front;
    }

    public String getPic_idcard_opposite() {
        return pic_idcard_opposite;
    }

    public void setPic_idcard_opposite(String pic_idcard_opposite) {
        this.pic_idcard_opposite = pic_idcard_opposite;
    }

    public String getZ_img() {
        return z_img;
    }

    public void setZ_img(String z_img) {
        this.z_img = z_img;
    }

    public String getF_img() {
        return f_img;
    }

    public void setF_img(String f_img) {
        this.f_img = f_img;
    }

    public String getW_pay_no() {
        return w_pay_no;
    }

    public void setW_pay_no(String w_pay_no) {
        this.w_pay_no = w_pay_no;
    }

    public String getZ_pay_no() {
        return z_pay_no;
    }

    public void setZ_pay_no(String z_pay_no) {
        this.z_pay_no = z_pay_no;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }
}
