/*
 * Logged-in user record that xUtils maps to the UserBean table, one column per annotated field.
 * userid is the primary key and is not generated, so it must be set before the row is saved.
 * token, email, headimgurl, phone, pay_pwd and status have setters only, so this class lets other
 * code write those fields but not read them back.
 */
package com.ixronex.oranges.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 登录用户：登录回复 result 的字段，也是 xUtils 数据库表 UserBean 的一行，主键 userid（见 LoginUtil）。
 */
@Table(name = "UserBean")
public class UserBean {

    /**
     * autoGen = false means the database assigns no key; the value put in userid is the row's
     * identity.
     */
    @Column(name = "userid", isId = true, autoGen = false)
    private String userid;
    @Column(name = "token")
    private String token;
    @Column(name = "email")
    private String email;
    @Column(name = "headimgurl")
    private String headimgurl;
    @Column(name = "nickname")
    private String nickname;
    @Column(name = "phone")
    private String phone;
    @Column(name = "pay_pwd")
    private String pay_pwd;
    @Column(name = "status")
    private String status;
    @Column(name = "img_compress")
    private String img_compress;
    @Column(name = "img_thumbnails")
    private String img_thumbnails;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPay_pwd(String pay_pwd) {
        this.pay_pwd = pay_pwd;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImg_compress() {
        return img_compress;
    }

    public void setImg_compress(String img_compress) {
        this.img_compress = img_compress;
    }

    public String getImg_thumbnails() {
        return img_thumbnails;
    }

    public void setImg_thumbnails(String img_thumbnails) {
        this.img_thumbnails = img_thumbnails;
    }
}
