/*
 * Builds and sends the after-sale requests. The list, inshort list, detail and cancel requests go
 * through the shared HttpModeBase under fixed request codes. Their replies reach whoever handles
 * those codes, while note edits call OkGo directly and answer through a callback. Paging lives in
 * pageIndex: refresh resets it to 1, and callers must call addPageIndex after a full page arrives,
 * because loadMoreData never advances it. The inShort flag chooses which list endpoint refresh and
 * loadMoreData call.
 */
package com.ixronex.oranges.controllers

import android.content.Context
import com.ixronex.oranges.R
import com.ixronex.oranges.constant.UrlUtils
import com.ixronex.oranges.util.HttpModeBase
import com.ixronex.oranges.util.LoginUtil
import com.ixronex.oranges.util.ToastUtil
import com.ixronex.oranges.util.intef.Callback
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONException
import org.json.JSONObject

class RefundController(modelBase: HttpModeBase) {

    /**
     * Sent as the filter of the status list; the inshort request does not send it.
     */
    var status : String? = null

    /**
     * Page number, starting at 1. Only refresh resets it and only addPageIndex raises it.
     */
    var pageIndex = 1

    /**
     * When true, refresh and loadMoreData use the inshort endpoint instead of the filtered list.
     */
    var inShort : Boolean = false


    private val mHttpModeBase : HttpModeBase = modelBase

    /**
     * Resets to page 1 before fetching, so the response handler can tell a reload (pageIndex == 1)
     * from an append.
     */
    fun refresh(isShowProgress: Boolean = false){
        pageIndex = 1
        if (!inShort){
            fetchMoneyListData(isShowProgress)
        } else {
            fetchInshort(isShowProgress)
        }

    }

    /**
     * Requests the current pageIndex as it stands, so the next page is fetched only if
     * addPageIndex ran after the previous full page.
     */
    fun loadMoreData(){
        if (!inShort){
            fetchMoneyListData()
        } else{
            fetchInshort()
        }
    }

    fun addPageIndex(){
        pageIndex++
    }

    private fun fetchMoneyListData(isShowProgress: Boolean = false){
        val params = UrlUtils.commonApiSetting("/api/v1/jzcapp/saleafter/list")

        params.addBodyParameter("page_index", pageIndex.toString())
        params.addBodyParameter("page_size", PAGE_SIZE.toString())
        params.addBodyParameter("status", status)

        mHttpModeBase.xNewGet(REFUND_LIST_REQUEST_CODE, params, isShowProgress)
    }


    /**
     * Same paging as fetchMoneyListData but with no status filter. It uses the same request code,
     * so the receiver cannot tell the two replies apart.
     */
    private fun fetchInshort(isShowProgress: Boolean = false){
        val params = UrlUtils.commonApiSetting("/api/v1/jzcapp/saleafter/inshort")

        params.addBodyParameter("page_index", pageIndex.toString())
        params.addBodyParameter("page_size", PAGE_SIZE.toString())

        mHttpModeBase.xNewGet(REFUND_LIST_REQUEST_CODE, params, isShowProgress)
    }

    /**
     * Detail and cancel always show progress and reply under their own request codes.
     */
    fun fetRefundDetail(saleNo : String?){
        val params = UrlUtils.commonApiSetting("/api/v1/jzcapp/saleafter/detail")

        params.addBodyParameter("sku_sale_no", saleNo)

        mHttpModeBase.xNewGet(REFUND_DETAIL_REQUEST_CODE, params, true)
    }

    fun cancelSaleAfater(saleNo : String?){
        val params = UrlUtils.commonApiSetting("/api/v1/jzcapp/saleafter/cancel")

        params.addBodyParameter("sku_sale_no", saleNo)

        mHttpModeBase.xNewPost(REFUND_CANCEL_REQUEST_CODE, params, true)
    }

    /**
     * Bypasses mHttpModeBase. When the JSON status is 1, it hands the callback the remark that was
     * sent, not anything read from the response.
     */
    fun modifyNote(mContext: Context, oid: String?, remark: String?, callBack: Callback<String?>?){
        OkGo.post<String>(HttpModeBase.BASE_URL + "/api/apiv2.php")
                .params("vars", UrlUtils.editOrderRemark(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"),  oid,  remark).toString())
                .params("version", "v1")
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            val obj = JSONObject(response.body())
                            // Any other status, including a missing one (optInt yields 0), shows
                            // the server's message instead.
                            if (obj.optInt("status") == 1) {
                                callBack?.onCall(remark)
                            } else {
                                ToastUtil.show(mContext, obj.optString("message"))
                            }

                        } catch (e: JSONException) {
                            // A body that is not JSON is only logged; neither the callback nor a
                            // toast fires.
                            e.printStackTrace()

                        }

                    }

                    override fun onError(response: Response<String>) {
                        ToastUtil.show(mContext, "与服务器连接断开了，请重试!")
                    }
                })
    }

    /**
     * Only status "5" maps to the returned-money icon; every other value, null included, gets the
     * waiting icon.
     */
    fun getStatusDrawableByStatus(status:String?):Int{
        return if (status == REFUND_STATE_FIVE) R.drawable.ic_return_money else R.drawable.ic_refund_waiting
    }


    companion object {

        /** 退款状态 */
        const val REFUND_STATE_ONE = "1"
        const val REFUND_STATE_TWO = "2"
        const val REFUND_STATE_THIRD = "3"
        const val REFUND_STATE_FOUR = "4"
        const val REFUND_STATE_FIVE = "5"

        const val REFUND_STATE_SIX = "6"

        /**
         * Maps a status code to its progress label; unknown or null codes return null.
         */
        @JvmStatic
        public fun getParentStatuString(status:String?):String?{
            return when (status){
               REFUND_STATE_ONE-> "申请中"
               REFUND_STATE_TWO-> "退货中"
               REFUND_STATE_THIRD-> "已退货"
               REFUND_STATE_FOUR-> "退款中"
               REFUND_STATE_FIVE-> "已退款"
               REFUND_STATE_SIX-> "已拒绝"
                else-> null
            }
        }

        /**
         * Reuses the same code constants for a separate set of type labels; unknown or null
         * returns null.
         */
        @JvmStatic
        public fun getAfterType(status:String?):String?{
            return when (status){
                REFUND_STATE_ONE-> "用户申请退款"
                REFUND_STATE_TWO-> "用户申请退货退款"
                REFUND_STATE_THIRD-> "用户申请赔付"
                REFUND_STATE_FOUR-> "商家申请退款"
                REFUND_STATE_FIVE-> "商家申请换货"
                REFUND_STATE_SIX-> "商家申请其他"
                else-> null
            }
        }


        /**
         * A page shorter than this is treated by callers as the last one.
         */
        const val PAGE_SIZE = 15
        const val REFUND_LIST_REQUEST_CODE = 32
        const val REFUND_DETAIL_REQUEST_CODE = 33
        const val REFUND_CANCEL_REQUEST_CODE = 34
    }


}
