/*
 * Holds one product spec as three string fields with plain accessors. It is Serializable, so an
 * instance can be written through Java serialization, for example as an Intent extra; num stays
 * text, so callers parse it themselves.
 */
package com.ixronex.oranges.bean;

import java.io.Serializable;

/**
 * 商品规格：sid、名称 content、购物车里的数量 num。
 */
public class SpecBean implements Serializable {

    private String sid;
    private String content;
    private String num;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
