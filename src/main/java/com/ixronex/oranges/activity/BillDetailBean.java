/*
 * Holds one bill's detail as read from JSON. Each field name matches its JSON key, and because
 * there are no setters Gson fills the private fields by reflection, so a renamed field is simply
 * left null. All values, money included, are kept as strings and read only through the getters.
 */
package com.ixronex.oranges.activity;

/**
 * 账单详情（Gson，bill/detail 的 data）；activity_bill_detail 的绑定变量 bean。money 以分计。
 */
public class BillDetailBean {

    private String serial_no;
    private String sale_no;
    private String type_desc;
    private String pay_type_desc;
    private String create_time;
    private String content;
    private String text;
    private String money;
    private String symbol;

    public String getSerial_no() {
        return serial_no;
    }

    public String getSale_no() {
        return sale_no;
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

    public String getContent() {
        return content;
    }

    public String getText() {
        return text;
    }

    public String getMoney() {
        return money;
    }

    public String getSymbol() {
        return symbol;
    }
}
