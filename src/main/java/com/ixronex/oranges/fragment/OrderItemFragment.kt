/*
 * Shows one tab of orders as a paged, refreshable list and handles payment and remark editing for
 * a tapped order. OrderController makes the requests, and replies arrive in handleMessage as JSON
 * strings keyed by message code, each code going to its own parser. Tapping a child view of an
 * order stores it in currentBean, which handlePayNext, onPayYue and onOrderPayData all read, so it
 * must be set before they run. A successful handlePay asks the controller for payNext, and
 * handlePayNext opens PopPay with this fragment as listener. The popup's callbacks start a
 * balance, WeChat or Alipay payment, and Alipay's result comes back as message 1.
 */
package com.ixronex.oranges.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixronex.oranges.R
import com.ixronex.oranges.activity.OrderDetailActivity
import com.ixronex.oranges.adapter.OrderNewAdapter
import com.ixronex.oranges.base.BaseRefreshFragment
import com.ixronex.oranges.bean.BaseReponse
import com.ixronex.oranges.bean.CommonReponse
import com.ixronex.oranges.bean.OrderNewBean
import com.ixronex.oranges.bean.PayShow
import com.ixronex.oranges.bean.event.OrderRefreshEvent
import com.ixronex.oranges.controllers.OrderController
import com.ixronex.oranges.util.JsonUtil
import com.ixronex.oranges.util.ListData
import com.ixronex.oranges.util.ToastUtil
import com.ixronex.oranges.util.WxPayUtil
import com.ixronex.oranges.util.alipay.PayResult
import com.ixronex.oranges.util.intef.Callback
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder
import com.ixronex.oranges.view.popupwindow.PopPay
import com.ixronex.oranges.view.popupwindow.PopRemarks
import com.google.gson.reflect.TypeToken
import info.wangchen.simplehud.SimpleHUD
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

class OrderItemFragment : BaseRefreshFragment<OrderNewBean>(), PopPay.OnPayListener {

    /**
     * Tab filter read from the arguments in initView and handed to the controller before every
     * refresh.
     */
    private var tabId: String? = null

    internal var orderController: OrderController? = null
    internal var childNo: String? = null
    /**
     * Order last tapped through a child view; the pay steps read it, so a tap on another order in
     * between changes which order they act on.
     */
    private var currentBean: OrderNewBean?=null

    /**
     * Set in onOrderPayData and read when the pay data arrives; any value other than PAY_WECHAT is
     * handled as Alipay.
     */
    private var payType: String?=null

    /**
     * Last balance parsed by getBalance; it stays null or stale if that reply fails, and is passed
     * as-is to PopPay.
     */
    private var balance: String? = null

    /**
     * Starts true so the first refresh() call is skipped; getAndSet flips it, and every later call
     * fetches.
     */
    private val atomicBoolean = AtomicBoolean(true)


    /**
     * The controller and tabId are set before super.initView so that any fetch through
     * fetchDataRefreshing finds both; with a null controller the safe calls would skip the request
     * without notice.
     */
    override fun initView(v: View?) {
        orderController = OrderController(mHttpModeBase)
        tabId=arguments?.getString("tabId")
        super.initView(v)

    }

    override fun initData() {
        super.initData()
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            mAdapter?.getItem(position)?.let {bean->
                currentBean = bean
                if (view != null) {
                    if (view.id == R.id.tv_go_pay) {
                        orderController?.goPay(bean.sale_no)
                    } else if (view.id == R.id.tv_modify) {
                        // Set before the popup opens; the note callback sends this field, not the
                        // bean's own value.
                        childNo = bean.sku_sale_no
                        modify(bean, position)
                    }
                }
            }
        }
        mAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            mAdapter?.getItem(position)?.let {
                // Status "1" opens by sale_no; any other status, including null, opens by
                // sku_sale_no.
                val oid = if(it.status=="1"){
                    it.sale_no
                }else{
                    it.sku_sale_no
                }
                toOrderDetail(oid, it.status)
            }
        })
    }

    private fun modify(item: OrderNewBean, position: Int) {
        var old_note: String? =  null
        old_note = item.buyer?.remark
        Log.d("modify", childNo ?: "")
        // The row position is passed as both start and end position, and old_note, possibly null,
        // is passed along as the current remark.
        PopRemarks.getInstance().showRemakAdd(activity,position , position,null, old_note, fragmentManager, object : PopRemarks.OnRemarksListener {
            override fun onModifyNote(starPosition: Int, endPosition: Int, new_note: String?, holder: BaseRecyclerHolder?) {
                orderController?.modifyNote(mContext,childNo, new_note, object : Callback<String?>{
                    override fun onCall(t: String?) {
                        // The string handed back by the controller replaces the local remark, and
                        // only this row is redrawn, with no reload.
                        item.buyer?.remark=t
                        mAdapter?.notifyItemChanged(position)
                    }
                })
            }
        })
    }

    private fun toOrderDetail(oid: String?, status: String?) {
        val intent = Intent(mContext, OrderDetailActivity::class.java)
        intent.putExtra("status", status)
        intent.putExtra("oid", oid)
        mContext.startActivity(intent)
    }

    fun refresh() {
        // getAndSet returns the old value: true on the first call, which returns early, and false
        // afterwards.
        if (atomicBoolean.getAndSet(false)) {
            return
        }
        // Later calls fetch once now and once more a second later; both go through
        // fetchDataRefreshing(false), so onRefresh receives true.
        mHandler.postDelayed({ fetchDataRefreshing(false) }, 1000)
        fetchDataRefreshing(false)
    }


    override fun fetchDataRefreshing(isAutoRefresh: Boolean) {
        // The status is set first so the refresh asks for this tab's orders.
        orderController?.setStatus(tabId)
        orderController?.onRefresh(!isAutoRefresh)
    }

    override fun loadMoreData() {
        // Fetches using the controller's current pageIndex, which updateListData advances only
        // after a full page.
        orderController?.fetchSaleData(isRefresh = false)
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }


    /**
     * Every message, handled or not, is then passed to super; each handled code casts obj to
     * String, and that cast throws if it is anything else.
     */
    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            24 ->
                updateListData(msg.obj as String)
            259 ->
                handlePay(msg.obj as String)
            260 ->
                handlePayNext(msg.obj as String)
            258 ->
                getBalance(msg.obj as String)
            262->{
                handleLeftPack(msg.obj as String)
            }
            264, 263 ->{
                handlePayWOrAli(payType,msg.obj as String)
            }
            1 ->{
                checkPayStatus(msg.obj as String)
            }
            256 ->{
                // Hides any progress HUD before showing the error text.
                SimpleHUD.dismiss()
                val error=msg.obj as String
                ToastUtil.show(mContext,error) }
        }
        return super.handleMessage(msg)
    }

    private fun checkPayStatus(json: String) {
        val payResult = PayResult(json)
        val resultInfo = payResult.result// 同步返回需要验证的信息
        val resultStatus = payResult.resultStatus
        Log.e("A-resultStatus------->", "$resultStatus---->")
        if (TextUtils.equals(resultStatus, "9000")) { //表示支付成功
            ToastUtil.show(mContext, "支付成功")
        } else if (TextUtils.equals(resultStatus, "8000")) {
            // 判断resultStatus 为“8000”则代表支付结果确认中
            ToastUtil.show(mContext, "支付结果确认中")
        } else {
            ToastUtil.show(mContext, "支付失败")
            // 判断resultStatus 为非“9000”则代表可能支付失败(用户中途取消支付操作，系统返回的错误)
        }
    }

    private fun getBalance(json: String) {
        try {
            // Parse errors are swallowed, leaving balance unchanged.
            val reponse = JsonUtil.fromJson(json, object : TypeToken<CommonReponse<String>>() {})
            if (reponse != null && reponse.isSuccess) {
                balance = reponse.result
            } else {
                ToastUtil.show(mContext, reponse?.message)
            }
        } catch (e: Exception) {

        }

    }



    private fun handlePayWOrAli(payType: String?, json: String) {
        try {
            val reponse = JSONObject(json)

            // Success is read from the body's code field, where 200 means continue; any other code
            // shows the server message.
            if (reponse.optInt("code") == 200) {
                val obj = reponse.optJSONObject("data")
                if (PAY_WECHAT == payType) {
                    // WeChat payment needs the seven fields of the pay object, passed to WxPayUtil
                    // in this fixed order.
                    val pay = obj.optJSONObject("pay")
                    val wxPayUtil = WxPayUtil(mContext)
                    wxPayUtil.doWxPay(pay.optString("appid"), pay.optString("partnerid"), pay.optString("prepayid"), pay.optString("noncestr"), pay.optString("timestamp"), pay.optString("package"), pay.optString("sign"))
                } else {
                    // Alipay takes the whole order string from pay_string as one value.
                    val orderInfo = obj.optString("pay_string")
                    doneAliPay(orderInfo)//支付宝
                }
            } else {
                ToastUtil.show(mContext, reponse.optString("message"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            ToastUtil.show(mContext, "支付信息获取失败")
        }

    }


    private fun doneAliPay(orderInfo: String) {
        // PayTask.pay blocks until Alipay finishes, and its result string is posted back as
        // message 1 so checkPayStatus runs on the handler's thread rather than this one.
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.pay(orderInfo, true)
            val msg = Message()
            msg.what = 1
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * 处理余额支付返回
     */
    private fun handleLeftPack(json: String) {
        try {
            val reponse = JsonUtil.fromJson<CommonReponse<String>>(json, object : TypeToken<CommonReponse<String>>() {})
            // On success the server message is shown and the list reloads through onRefresh(true).
            if (reponse != null && reponse.isSuccess) {
                ToastUtil.show(mContext, reponse.message)
                orderController?.onRefresh(true)
            } else {
                ToastUtil.show(mContext, reponse?.message)
            }
        } catch (e: Exception) {
            // A reply that cannot be parsed still reloads the list, so the shown order status
            // comes from the server.
            ToastUtil.show(mContext, "支付结果获取失败")
            orderController?.onRefresh(true)
        }

    }


    private fun handlePayNext(json: String) {
        try {
            val reponse = JsonUtil.fromJson<CommonReponse<PayShow>>(json, object : TypeToken<CommonReponse<PayShow>>() {})
            var realPay: String?=null
            try {
                // settle_price is divided by 100 to two decimals: "1999" gives "19.99" and "5"
                // gives "0.05", while "12.345" gives "0.12". Null or non-numeric input throws, and
                // realPay falls back to "0".
                realPay = BigDecimal(currentBean?.settle_price).divide(BigDecimal(100), 2, RoundingMode.HALF_DOWN).toString()
            } catch (e: Exception) {
                realPay = BigDecimal.ZERO.toString()
            }

            if (reponse != null && reponse.isSuccess) {
                // Opens the pay popup with this fragment as listener, so the user's choice returns
                // through onPayYue or onOrderPayData.
                PopPay.getInstance().popPay(activity, reponse.result, realPay, currentBean?.sale_no, balance, fragmentManager, this)
            } else {
                ToastUtil.show(mContext, reponse?.message)
            }
        } catch (e: JSONException) {
        }
    }

    private fun handlePay(json: String) {
        try {
            val reponse = JsonUtil.fromJson(json, object : TypeToken<CommonReponse<String>>() {})
            if (reponse != null && reponse.isSuccess) {
                // Only a successful reply moves on to payNext; a failure just shows the message.
                orderController?.payNext()
            } else {
                ToastUtil.show(mContext, reponse?.message)
            }
        } catch (e: JSONException) {
        }
    }

    private fun updateUnpayListData(json: String) {
        try {
            val reponse = JsonUtil.fromJson<BaseReponse<ListData<OrderNewBean>>>(json, object : TypeToken<BaseReponse<ListData<OrderNewBean>>>() {})
            if (reponse != null && reponse.isSuccess) {
                val data = reponse.data
                val list = data.list
                if (orderController?.pageIndex == 1) {
                    mAdapter?.setNewData(list)
                } else {
                    mAdapter?.addData(list)
                }
                if (list.size >= 15) {
                    orderController?.addPageIndex()
                }
                finishLoadMore(list.size >= 15)
            } else {
                ToastUtil.show(mContext, reponse?.message)
            }
        } catch (e: Exception) {
        } finally {
            updateEmptyAndRefresh()
        }
    }

    /**
     * Page 1 replaces the adapter data, and any later page appends to it. A page of 15 or more
     * items advances pageIndex and passes true to finishLoadMore: 15 items move page 1 to 2, while
     * 9 items leave the page as it is and pass false.
     */
    private fun updateListData(json: String) {
        try {
            val reponse = JsonUtil.fromJson<BaseReponse<ListData<OrderNewBean>>>(json, object : TypeToken<BaseReponse<ListData<OrderNewBean>>>() {})
            if (reponse != null && reponse.isSuccess) {
                val data = reponse.data
                val list = data.list
                if (orderController?.pageIndex == 1) {
                    mAdapter?.setNewData(list)
                } else {
                    mAdapter?.addData(list)
                }
                if (list.size >= 15) {
                    orderController?.addPageIndex()
                }
                finishLoadMore(list.size >= 15)
            } else {
                ToastUtil.show(mContext, reponse?.message)
            }
        } catch (e: Exception) {
            ToastUtil.show(mContext, "订单数据获取失败")
        } finally {
            // In finally, so it is called on success, on server failure and on parse error alike.
            updateEmptyAndRefresh()
        }
    }

    override fun getRecyclerAdapter(): BaseQuickAdapter<OrderNewBean, out BaseViewHolder> =OrderNewAdapter()


    override fun onPayYue(pwd: String?) {
        // Uses the sale_no of the last tapped order; payYue rejects a null or empty one before any
        // request.
        val order_no = currentBean?.sale_no
        payYue(order_no,pwd)
    }

    private fun payYue(order_no: String?, pay_pwd: String?) {
        if (TextUtils.isEmpty(order_no)) {
            ToastUtil.show(mContext, "未获得到订单信息")
            return
        }
        orderController?.payByLeftPack(order_no, pay_pwd)
    }

    override fun onOrderPayData(type: String?) {
        // Stored before the request so handlePayWOrAli can tell WeChat from Alipay when the reply
        // arrives.
        payType=type
        orderController?.getOrderPayData(mContext,type,currentBean?.sale_no)
    }

    companion object {
        /**
         * Only PAY_WECHAT is compared in this class; the other two codes are not read here.
         */
        const val PAY_WECHAT="2"
        const val PAY_ALI ="1"
        const val PAY_LEFT_PACK = "3"

        @JvmStatic
        fun newInstance(tab:String?=null) = OrderItemFragment().apply {
            arguments = Bundle().apply {
                // Stored under the "tabId" key that initView reads back.
                putString("tabId",tab)
            }
        }
    }

    fun fetchByFuzzy(event: OrderRefreshEvent){
        // Resetting to page 1 first makes updateListData replace the list with the search results
        // instead of appending them.
        orderController?.pageIndex=1
        orderController?.fetchSaleData(event.searchType,event.searchWord,true)
    }


}
