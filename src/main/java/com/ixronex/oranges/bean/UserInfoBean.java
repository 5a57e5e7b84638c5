/*
 * Profile data as eight string fields with plain getters and setters and no logic. user_tel and
 * phone are separate fields that nothing here links or checks, and level, status and partition_no
 * are kept as raw strings whose meaning is set by whoever fills and reads them.
 */
package com.ixronex.oranges.bean;

/**
 * 个人资料。
 */
public class UserInfoBean {

    private String nickname;
    private String headimgurl;
    private String user_tel;
    private String phone;
    private String email;
    /**
     * Level stays a string; any comparison or parsing has to happen where it is used.
     */
    private String level;
    private String status;
    private String partition_no;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPartition_no() {
        return partition_no;
    }

    public void setPartition_no(String partition_no) {
        this.partition_no = partition_no;
    }
}
