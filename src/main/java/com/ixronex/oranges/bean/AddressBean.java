/*
 * Carries one delivery address between screens as a Serializable bean with a getter and setter per
 * field. Every field is kept as a string as received, including the default flag, which isDefault
 * turns into a boolean.
 */
package com.ixronex.oranges.bean;

import java.io.Serializable;

/**
 * 收货地址（addr_list、default_addr）；在 Intent 里传递。
 */
public class AddressBean implements Serializable {

    private String aid;
    private String name;
    private String phone;
    private String address;
    private String addr;
    private String province;
    private String is_default;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public boolean isDefault() {
        // Only the exact string "1" counts as default, and null, "0" or any other value gives
        // false. Calling equals on the literal avoids a NullPointerException when is_default is
        // null.
        return "1".equals(is_default);
    }
}
