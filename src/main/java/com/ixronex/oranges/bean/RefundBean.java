/*
 * Holds one row of the older after-sale list: the oid and sid values, order number, item title,
 * text and image, two price strings, shipping company and number, and the show_send flag.
 * Everything is a string, null when absent, and nothing here parses or checks it.
 */
package com.ixronex.oranges.bean;

/**
 * 旧售后列表的一项；show_send 1 时可填退货物流。
 */
public class RefundBean {

    private String oid;
    private String sid;
    private String order_no;
    private String title;
    private String content;
    private String img;
    private String money;
    private String dg_money;
    /**
     * transport and transport_no are separate strings; one may be set without the other.
     */
    private String transport;
    private String transport_no;
    /**
     * Stored as text, so the case described above is exactly the string "1"; null or "0" do not
     * match it.
     */
    private String show_send;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDg_money() {
        return dg_money;
    }

    public void setDg_money(String dg_money) {
        this.dg_money = dg_money;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public String getTransport_no() {
        return transport_no;
    }

    public void setTransport_no(String transport_no) {
        this.transport_no = transport_no;
    }

    public String getShow_send() {
        return show_send;
    }

    public void setShow_send(String show_send) {
        this.show_send = show_send;
    }
}
