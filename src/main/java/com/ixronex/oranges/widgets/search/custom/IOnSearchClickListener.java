/*
 * Receives the search bar's trimmed keyword, which may be empty.
 */
package com.ixronex.oranges.widgets.search.custom;

/**
 * 搜索框点“搜索”时回调输入的关键字
 */
public interface IOnSearchClickListener {
    void OnSearchClick(String keyword);
}
