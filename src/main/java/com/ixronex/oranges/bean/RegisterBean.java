/*
 * Holds a registration flag as a string; isRegister is true only when it equals "1", so null gives
 * false.
 */
package com.ixronex.oranges.bean;

public class RegisterBean {
    //1是注册过
    private String is_exists;

    public boolean isRegister() {
        return "1".equals(is_exists);
    }

    public String getIsExists() {
        return is_exists;
    }

    public void setIsExists(String is_exists) {
        this.is_exists = is_exists;
    }
}
