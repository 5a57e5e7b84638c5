/*
 * Summarizes one message category for a list row. Every field is a string except the unread count,
 * which is an int.
 */
package com.ixronex.oranges.bean;

/**
 * 消息分类：type、名称、最新一条与未读数。
 */
public class MessageBean {

    private String type;
    private String t_name;
    private String img;
    private String content;
    /**
     * Kept as the text it arrives in; nothing here parses or formats it.
     */
    private String create_time;
    /**
     * Defaults to 0 when absent, so a missing count and a true zero look the same to callers.
     */
    private int count;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
