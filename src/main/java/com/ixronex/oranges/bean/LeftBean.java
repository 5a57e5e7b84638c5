/*
 * Carries a brand's name and logo address as two independent strings, each null until set.
 */
package com.ixronex.oranges.bean;

/**
 * 侧栏品牌。
 */
public class LeftBean {

    private String b_name;
    private String logo;

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
