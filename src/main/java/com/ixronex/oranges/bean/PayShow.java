/*
 * Holds three int values with getters and setters. The fields are package-private, so code in the
 * same package can also read them directly, and each is 0 until set.
 */
package com.ixronex.oranges.bean;

public class PayShow {

    int alipay;
    int wxpay;
    int moneypay;

    public int getAlipay() {
        return alipay;
    }

    public void setAlipay(int alipay) {
        this.alipay = alipay;
    }

    public int getWxpay() {
        return wxpay;
    }

    public void setWxpay(int wxpay) {
        this.wxpay = wxpay;
    }

    public int getMoneypay() {
        return moneypay;
    }

    public void setMoneypay(int moneypay) {
        this.moneypay = moneypay;
    }
}
