/*
 * One bill line with getters only and no setters or constructor, so values arrive through Gson
 * reflection on the private fields. Each getter returns the raw string unchanged.
 */
package com.ixronex.oranges.bean;

/**
 * 账单 / 余额流水一行（Gson）；amount、money 以分计，create_time 为秒。
 */
public class BillBean {

    private String serial_no;
    private String order_no;
    private String type_desc;
    private String pay_type_desc;
    private String create_time;
    /**
     * Both amounts stay as text, so convert them before doing arithmetic or showing a formatted
     * value.
     */
    private String amount;
    private String money;
    private String symbol;

    public String getSerial_no() {
        return serial_no;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getType_desc() {
        return type_desc;
    }

    public String getPay_type_desc() {
        return pay_type_desc;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getAmount() {
        return amount;
    }

    public String getMoney() {
        return money;
    }

    public String getSymbol() {
        return symbol;
    }
}
