/*
 * An invited friend as avatar, phone, growth rate and order flag, all Strings with getter/setter
 * pairs and no logic.
 */
package com.ixronex.oranges.bean;

/**
 * 邀请的好友。
 */
public class InviteFriendBean {

    private String avatar;
    private String phone;
    /**
     * The rate and the order flag stay as text, so parse them before any numeric use.
     */
    private String grow_rate;
    private String has_order;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGrow_rate() {
        return grow_rate;
    }

    public void setGrow_rate(String grow_rate) {
        this.grow_rate = grow_rate;
    }

    public String getHas_order() {
        return has_order;
    }

    public void setHas_order(String has_order) {
        this.has_order = has_order;
    }
}
