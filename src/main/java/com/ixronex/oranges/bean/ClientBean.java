/*
 * Client record: an id and a name as getter/setter pairs, nothing more.
 */
package com.ixronex.oranges.bean;

/**
 * 客户（客户账单列表）。
 */
public class ClientBean {

    /**
     * Client id, kept as text.
     */
    private String aid;
    private String name;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
