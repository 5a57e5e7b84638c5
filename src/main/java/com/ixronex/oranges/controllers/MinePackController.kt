/*
 * Pages through the wallet money list. pageIndex starts at 1, refresh resets it before fetching,
 * and loadMoreData advances it. fetchMoneyListData then sends the current page with a fixed page
 * size of 10 under request code 23.
 */
package com.ixronex.oranges.controllers

import com.ixronex.oranges.constant.UrlUtils
import com.ixronex.oranges.util.HttpModeBase
import com.ixronex.oranges.util.LoginUtil

/*
 * describe : 我的-钱包页面的 api控制器
 */
class MinePackController(modelBase: HttpModeBase) {
    private val mHttpModeBase = modelBase

    companion object {
        const val PACK_LIST_REQUEST_CODE = 23
        const val PAGE_SIZE = 10
    }
    // 当前页码
    var pageIndex = 1

    fun delete() {
        // Only steps pageIndex back by one and sends no request; for example 3 becomes 2, so the
        // next loadMoreData asks for page 3 again.
        pageIndex--
    }
    fun refresh() {
        pageIndex = 1
        fetchMoneyListData()
    }
    fun loadMoreData() {
        pageIndex++
        fetchMoneyListData()
    }

    fun fetchMoneyListData() {
        val post = UrlUtils.commonApiSetting("/api/v1/jzcapp/money/list")
        post.addBodyParameter("page_index", "$pageIndex")
        post.addBodyParameter("page_size", "$PAGE_SIZE")
        mHttpModeBase.xNewGet(
            PACK_LIST_REQUEST_CODE,
            post,
            false)
    }

    fun getMoney() {
        mHttpModeBase.xPost(
            260,
            UrlUtils.mymoney(
                LoginUtil.getInfo("token"),
                LoginUtil.getInfo("userid")),
            true)
    }
}
