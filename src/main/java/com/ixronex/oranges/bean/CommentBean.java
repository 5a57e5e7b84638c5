/*
 * One comment on a post: author avatar, nickname, time and text, held as getter/setter pairs with
 * no logic.
 */
package com.ixronex.oranges.bean;

/**
 * 帖子评论。
 */
public class CommentBean {

    private String headimgurl;
    private String nickname;
    /**
     * The time stays a String, so any formatting or parsing is left to the caller.
     */
    private String create_time;
    private String content;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
