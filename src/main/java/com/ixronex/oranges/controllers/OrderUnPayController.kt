/*
 * Replaces the general order list with the unpaid list under request code 274. It keeps the
 * inherited pageIndex, status filter, addPageIndex and payment methods.
 */
package com.ixronex.oranges.controllers

import com.ixronex.oranges.constant.UrlUtils
import com.ixronex.oranges.util.HttpModeBase

/**
 * 待付款订单：列表按订单合并（info + sku_list），回复请求码 274；付款请求同 OrderController。
 */
class OrderUnPayController(modelBase: HttpModeBase) : OrderController(modelBase) {

    /** 待付款的行是整单，没有单条商品的备注，所以不能改备注 */
    val isUnPayTag = true

    /**
     * Overridden so that a refresh reloads the unpaid list rather than the general list under code
     * 24.
     */
    override fun onRefresh(isShowProgress: Boolean) {
        pageIndex = 1
        fetchUnpayData(isShowProgress)
    }

    /**
     * No search fields are sent here, so a search stored through fetchSaleData does not narrow
     * this list.
     */
    fun fetchUnpayData(isShowProgress: Boolean) {
        val params = UrlUtils.commonApiSetting("/api/v1/jzcapp/order/unpay/list")
        params.addBodyParameter("page_index", pageIndex.toString())
        params.addBodyParameter("page_size", PAGE_SIZE.toString())
        params.addBodyParameter("status", statusFilter)
        mHttpModeBase.xNewGet(UNPAY_LIST_REQUEST_CODE, params, isShowProgress)
    }

    companion object {
        const val UNPAY_LIST_REQUEST_CODE = 274
    }
}
