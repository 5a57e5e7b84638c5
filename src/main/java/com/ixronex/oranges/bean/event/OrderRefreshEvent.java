/*
 * Immutable search request passed as an event object: both values are fixed in the constructor,
 * and a null or empty word is passed through unchanged.
 */
package com.ixronex.oranges.bean.event;

/**
 * 订单搜索：searchType 为搜索字段（OrderChooseView 的 tabId），searchWord 为输入的文字。
 */
public class OrderRefreshEvent {

    private String searchType;
    private String searchWord;

    public String getSearchType() {
        return searchType;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public OrderRefreshEvent(String searchType, String searchWord) {
        this.searchType = searchType;
        this.searchWord = searchWord;
    }
}
