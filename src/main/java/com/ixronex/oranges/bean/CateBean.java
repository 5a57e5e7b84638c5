/*
 * Serializable, so an Intent extra can carry it; its fields are Strings and a boolean, which
 * serialize as they are.
 */
package com.ixronex.oranges.bean;

import java.io.Serializable;

/**
 * 社区分类；发布页经 Intent 收到整张列表。bool 为界面上的选中。
 */
public class CateBean implements Serializable {

    private String mid;
    private String content;
    /**
     * Defaults to false. The field is not transient, so a selection made before the list is passed
     * travels with it.
     */
    private boolean bool;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isBool() {
        return bool;
    }

    public void setBool(boolean bool) {
        this.bool = bool;
    }
}
