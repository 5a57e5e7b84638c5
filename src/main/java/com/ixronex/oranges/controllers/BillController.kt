/*
 * Builds a bill-detail request that carries the given serial number and hands it to the shared
 * HttpModeBase under request code 22.
 */
package com.ixronex.oranges.controllers

import com.ixronex.oranges.constant.UrlUtils
import com.ixronex.oranges.util.HttpModeBase

class BillController(modelBase: HttpModeBase) {
    private val mHttpModeBase = modelBase

    companion object {
        const val BILL_DETAIL_REQUEST_CODE = 22
    }
    // 票票详情
    fun fetchBillDetailData(serialNo: String?) {
        val post = UrlUtils.commonApiSetting("/api/v1/jzcapp/bill/detail")
        // serialNo may be null; it is passed to addBodyParameter as it is.
        post.addBodyParameter("serial_no",serialNo)

        mHttpModeBase.xNewGet(
            BILL_DETAIL_REQUEST_CODE,
            post,
            true
        )
    }
}
