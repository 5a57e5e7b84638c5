/*
 * Immutable pair of a tab's request value and its display label; both are set once in the
 * constructor and have no setters.
 */
package com.ixronex.oranges.bean;

/**
 * 页签：tabId 为发给服务器的状态 / 类型，tabName 为显示的名字。
 */
public class TabBean {

    private String tabId;
    private String tabName;

    public String getTabId() {
        return tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public TabBean(String tabId, String tabName) {
        this.tabId = tabId;
        this.tabName = tabName;
    }
}
