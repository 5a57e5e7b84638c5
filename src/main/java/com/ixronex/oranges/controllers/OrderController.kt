/*
 * Builds the order-list and payment requests and hands each one to the shared HttpModeBase with a
 * fixed request code. The caller can tell replies apart only by that code. The list paging state
 * lives in this controller and is read again by every list request: pageIndex, the status filter,
 * and the search field and word. A refresh resets pageIndex to 1, and addPageIndex moves it
 * without fetching. Payment is split into separate methods; each sends one request, except goPay,
 * which sends two.
 */
package com.ixronex.oranges.controllers

import android.content.Context
import android.text.TextUtils
import com.ixronex.oranges.constant.UrlUtils
import com.ixronex.oranges.util.EncryptionUtils
import com.ixronex.oranges.util.HttpModeBase
import com.ixronex.oranges.util.LoginUtil
import com.ixronex.oranges.util.ToastUtil
import com.ixronex.oranges.util.intef.Callback

/**
 * 订单列表与付款的请求。回复经 mHttpModeBase 以下列请求码送回：列表 24，付款 259（at_once_pay），
 * 余额 258，支付方式 260（pay_show），余额支付 262，微信 263 / 支付宝 264。
 */
open class OrderController(modelBase: HttpModeBase) {

    protected val mHttpModeBase: HttpModeBase = modelBase

    /**
     * This is the 1-based page number sent as page_index. Within this class only onRefresh,
     * fetchSaleData(isRefresh = true) and addPageIndex change it.
     */
    var pageIndex = 1

    protected var statusFilter: String? = null

    /**
     * Holds the last search. It is kept across calls so that later pages and onRefresh repeat it,
     * and each fetchSaleData call overwrites both values.
     */
    private var searchType: String? = null
    private var searchWord: String? = null

    /** 订单状态筛选，null 为全部 */
    fun setStatus(status: String?) {
        statusFilter = status
    }

    /** 回到第 1 页重新拉取，沿用上次的搜索条件 */
    open fun onRefresh(isShowProgress: Boolean) {
        pageIndex = 1
        fetchList(isShowProgress)
    }

    /**
     * Fetches page pageIndex; a search (field searchType 1-6 as in OrderChooseView, text
     * searchWord) is kept for later pages and refreshes, and an empty word drops it. isRefresh
     * starts again at page 1 with the progress dialog.
     */
    fun fetchSaleData(searchType: String? = this.searchType, searchWord: String? = this.searchWord, isRefresh: Boolean = false) {
        this.searchType = searchType
        this.searchWord = searchWord
        // Without isRefresh the current pageIndex is reused. For example, after addPageIndex has
        // moved it from 1 to 2, this call asks for page 2.
        if (isRefresh) pageIndex = 1
        fetchList(isRefresh)
    }

    fun addPageIndex() {
        pageIndex++
    }

    /**
     * Every list request, whether first page, next page or search, goes out under request code 24.
     */
    private fun fetchList(isShowProgress: Boolean) {
        val params = UrlUtils.commonApiSetting("/api/v1/jzcapp/order/list")
        params.addBodyParameter("page_index", pageIndex.toString())
        params.addBodyParameter("page_size", PAGE_SIZE.toString())
        // A null status is left out, which lists every order.
        params.addBodyParameter("status", statusFilter)
        // search_type is sent only together with a non-empty word. A stored type with a null or
        // empty word therefore gives the unsearched list.
        if (!TextUtils.isEmpty(searchWord)) {
            params.addBodyParameter("search_type", searchType)
            params.addBodyParameter("search_word", searchWord)
        }
        mHttpModeBase.xNewGet(ORDER_LIST_REQUEST_CODE, params, isShowProgress)
    }

    /** 去付款：先查余额（258），再确认订单可付（259） */
    fun goPay(saleNo: String?) {
        mHttpModeBase.xPost(258, UrlUtils.mymoney(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true)
        mHttpModeBase.xPost(259, UrlUtils.at_once_pay(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), saleNo), true)
    }

    /** 可用的支付方式（260） */
    fun payNext() {
        mHttpModeBase.xPost(260, UrlUtils.pay_show(LoginUtil.getInfo("token")), true)
    }

    /** 余额支付（262），pay_pwd 为 6 位支付密码 */
    fun payByLeftPack(order_no: String?, pay_pwd: String?) {
        mHttpModeBase.xPost(262, UrlUtils.order_yue_pay(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), order_no, pay_pwd), true)
    }

    /** 取微信（type "2"，263）或支付宝（其余，264）的支付参数 */
    fun getOrderPayData(context: Context, type: String?, orderNo: String?) {
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtil.show(context, "未获得到订单信息")
            return
        }
        // This is seconds since the epoch as a string; for example, 123456789 ms becomes "123456".
        // The same time and "10003" go into both the sign and the request below, so they must come
        // from these single values.
        val time = (System.currentTimeMillis() / 1000).toString()
        val sign = EncryptionUtils.pay("10003", orderNo, time, "YOUR_PAY_SIGN_KEY")
        // Only the exact string "2" picks WeChat. A null type or any other value goes to Alipay.
        if (type == "2") {
            mHttpModeBase.xNewPost(263, UrlUtils.weixinPay("10003", time, sign, LoginUtil.getInfo("token"), "1", orderNo, "", "", ""), true)
        } else {
            mHttpModeBase.xNewPost(264, UrlUtils.aliPay("10003", time, sign, LoginUtil.getInfo("token"), "1", orderNo, "", "", ""), true)
        }
    }

    /** 修改订单备注，成功后 callBack 收到新备注 */
    fun modifyNote(mContext: Context, oid: String?, remark: String?, callBack: Callback<String?>?) {
        // A new RefundController is built on each call on the same HttpModeBase, so its request
        // goes through the same HttpModeBase as this controller's.
        RefundController(mHttpModeBase).modifyNote(mContext, oid, remark, callBack)
    }

    /**
     * PAGE_SIZE is also used by OrderUnPayController's list request.
     */
    companion object {
        /** 一页 15 条，不足即最后一页 */
        const val PAGE_SIZE = 15
        const val ORDER_LIST_REQUEST_CODE = 24
    }
}
