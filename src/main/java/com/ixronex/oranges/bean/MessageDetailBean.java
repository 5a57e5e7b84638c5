/*
 * Holds the title, image address, body and creation time of one message as four independent
 * strings. Each is null until set, and no field is derived from another.
 */
package com.ixronex.oranges.bean;

/**
 * 一条消息详情。
 */
public class MessageDetailBean {

    private String title;
    private String img;
    private String content;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
