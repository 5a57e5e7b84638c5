/*
 * Sends the goods page's requests through a shared HttpModeBase, each under its own request code:
 * 20 for the draw list and 21 for the clipboard forecast data.
 */
package com.ixronex.oranges.controllers

import com.ixronex.oranges.constant.UrlUtils
import com.ixronex.oranges.util.HttpModeBase

/*
 * describe : 商品页面的 api控制器
 */
class GoodsController(modelBase: HttpModeBase) {
    private val mHttpModeBase = modelBase

    companion object {
        const val LEFT_DRAW_REQUEST_CODE = 20
        const val CLIP_DATA_REQUEST_CODE = 21
    }
    // 奖票数据
    fun fetchDrawData(tab: Int = 0) {
        // tab 0, the default, picks the live list endpoint; any other value, for example 1, picks
        // the forecast endpoint.
        mHttpModeBase.xNewGet(
            LEFT_DRAW_REQUEST_CODE,
            UrlUtils.commonApiSetting(if (tab == 0) {"/api/v1/jzcapp/live/onlive/all"} else {"/api/v1/jzcapp/live/forecast/all"}),
            false)
    }
    // 商品预测数据
    fun fetchClipboardData() {
        mHttpModeBase.xNewGet(
            CLIP_DATA_REQUEST_CODE,
            UrlUtils.commonApiSetting("/api/v1/jzcapp/live/forecast/clipboard"),
            false)
    }
}
