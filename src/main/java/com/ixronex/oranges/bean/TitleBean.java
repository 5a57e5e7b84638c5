/*
 * Home category tab with an id mid, a label content and a count num, all strings. Unlike TabBean
 * its fields are mutable and it has a no-argument constructor.
 */
package com.ixronex.oranges.bean;

/**
 * 首页分类页签。
 */
public class TitleBean {

    private String mid;
    private String content;
    private String num;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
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
