/*
 * Holds one row's identifier alongside its title, image, text and time. Unlike MessageDetailBean
 * it carries news_id, so two rows with the same title can still be told apart.
 */
package com.ixronex.oranges.bean;

/**
 * 通知 / 公告列表项。
 */
public class MessageListBean {

    /**
     * A string id, so compare it with equals rather than ==.
     */
    private String news_id;
    private String title;
    private String img;
    private String content;
    private String create_time;

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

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
