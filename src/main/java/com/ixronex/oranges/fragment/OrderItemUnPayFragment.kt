/*
 * Lists one tab of unpaid orders and drives paying them through a popup. Server replies reach
 * handleMessage and are routed by their what code to a parser, which updates the list, stores
 * state or moves to the next payment step. Tapping the pay button on a row stores that row in
 * currentBean and asks the controller to start payment. The handler steps then read currentBean
 * for the amount and sale number, and read balance and payType for the popup and the final WeChat
 * or Alipay call. currentBean must therefore be set by a row tap before any payment callback runs.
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
import com.ixronex.oranges.adapter.OrderNewUnPayAdapter
import com.ixronex.oranges.base.BaseRefreshFragment
import com.ixronex.oranges.bean.BaseReponse
import com.ixronex.oranges.bean.CommonReponse
import com.ixronex.oranges.bean.OrderNewBean
import com.ixronex.oranges.bean.PayShow
import com.ixronex.oranges.controllers.OrderUnPayController
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder
import com.ixronex.oranges.util.JsonUtil
import com.ixronex.oranges.util.ListData
import com.ixronex.oranges.util.ToastUtil
import com.ixronex.oranges.util.WxPayUtil
import com.ixronex.oranges.util.alipay.PayResult
import com.ixronex.oranges.util.intef.Callback
import com.ixronex.oranges.view.popupwindow.PopPay
import com.ixronex.oranges.view.popupwindow.PopRemarks
import com.google.gson.reflect.TypeToken
import info.wangchen.simplehud.SimpleHUD
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

/**
 * @Description:  待支付订单
 */
class OrderItemUnPayFragment : BaseRefreshFragment<OrderNewBean>(), PopPay.OnPayListener {

    /**
     * Row whose buttons were tapped last; every payment step after the tap reads its sale number
     * or amount from here.
     */
    private var currentBean: OrderNewBean? = null
    private var tabId: String? = null


    var orderController: OrderUnPayController? = null
    /**
     * Set by onOrderPayData and read later by handlePayWOrAli, so it holds the method the user
     * picked most recently.
     */
    private var payType: String? = null
    private var balance: String? = null
    /**
     * Starts true so the first onResume skips the delayed refresh; every later resume clears
     * nothing further and always refreshes.
     */
    private val atomicBoolean = AtomicBoolean(true)


    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // Reads the tab from the fragment arguments that newInstance fills, not from the bundle
        // parameter.
        tabId = arguments?.getString("tabId")

    }

    override fun initView(v: View?) {

        // Built before the base view setup so the refresh and load-more overrides, which do
        // nothing while the controller is null, have one to call.
        orderController = OrderUnPayController(mHttpModeBase)
        orderController?.setStatus(tabId)
        super.initView(v)
    }

    override fun initData() {
        super.initData()
        mAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // A null item (out-of-range position) ignores the tap; otherwise the row becomes
                // currentBean before either button is handled.
                mAdapter?.getItem(position)?.let {
                    currentBean = it
                    if (view?.id == R.id.tv_go_pay) {
                        orderController?.goPay(it.info?.sale_no)
                    } else if (view?.id == R.id.tv_modify) {
                        modify(it, position)
                    }
                }
            }

        })


    }


    private fun modify(item: OrderNewBean, position: Int) {
        // Remarks can be edited only when the controller's unpay tag is not true; a null
        // controller also passes this check.
        if (orderController?.isUnPayTag != true) {
            PopRemarks.getInstance().showRemakAdd(activity, Integer.valueOf(position), position, null,
                    item.buyer?.remark, fragmentManager, object : PopRemarks.OnRemarksListener {
                override fun onModifyNote(index: Int, notePosition: Int, note: String?, holder: BaseRecyclerHolder?) {
                    orderController?.modifyNote(mContext, item.sku_sale_no, note,
                            object : Callback<String?> {
                                override fun onCall(t: String?) {
                                    // On success the remark is patched in memory and only this row
                                    // is redrawn, without refetching the list.
                                    item.buyer?.remark = t
                                    mAdapter?.notifyItemChanged(position)
                                }


                            })
                }

            })
        }

    }


    private fun toOrderDetail(oid: String?, status: String?) {
        val intent = Intent(mContext, OrderDetailActivity::class.java)
        intent.putExtra("status", status)
        intent.putExtra("oid", oid)
        mContext.startActivity(intent)
    }


    override fun fetchDataRefreshing(isAutoRefresh: Boolean) {
        // Status is reapplied on each refresh so the controller queries this fragment's tab;
        // refresh() passes false, which becomes onRefresh(true).
        orderController?.setStatus(tabId)
        orderController?.onRefresh(!isAutoRefresh)
    }

    override fun loadMoreData() {
        orderController?.fetchUnpayData(false)
    }


    /**
     * Each what code maps to one parser; unknown codes fall through, and the base class result is
     * always returned.
     */
    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            274 -> updateUnpayListData(msg.obj as String)

            259 -> handlePay(msg.obj as String)

            262 -> handleLeftPack(msg.obj as String)

            258 -> getBalance(msg.obj as String)

            260 -> handlePayNext(msg.obj as String)

            264, 263 -> handlePayWOrAli(payType, msg.obj as String)

            // Alipay result posted by doneAliPay
            1 -> checkPayStatus(msg.obj as String)

            // Dismisses the progress HUD and shows the string carried by the message.
            256 -> {
                SimpleHUD.dismiss()
                val s = msg.obj as String
                ToastUtil.show(mContext, s)
            }
        }
        return super.handleMessage(msg)
    }


    private fun checkPayStatus(jsonString: String?) {
        val result = PayResult(jsonString)
        result.result
        val resultStatus = result.resultStatus
        Log.e("A-resultStatus------->", "$resultStatus---->")
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtil.show(mContext, "支付成功")
        } else if (TextUtils.equals(resultStatus, "8000")) {
            ToastUtil.show(mContext, "支付结果确认中")
        } else {
            ToastUtil.show(mContext, "支付失败")

        }
    }

    private fun getBalance(jsonString: String?) {
        try {
            val reponse = JsonUtil.fromJson(jsonString,
                    object : TypeToken<CommonReponse<String?>?>() {}) as CommonReponse<String?>?
            if (reponse?.isSuccess == true) {
                // Kept only as a string and handed to the pay popup later; on failure the previous
                // balance stays.
                balance = reponse.result
            } else {
                ToastUtil.show(mContext, reponse?.message)
            }
        } catch (e: Exception) {

        }
    }





    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun refresh() {
        // Example: first resume, getAndSet returns true, so no refresh; second resume, it returns
        // false, so a refresh is posted 1 s later.
        if (atomicBoolean.getAndSet(false)) {
            return
        }
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                fetchDataRefreshing(false)
            }

        }, 1000)
    }

    private fun handlePayWOrAli(payType: String?, jsonString: String?) {
        try {
            val json = JSONObject(jsonString)
            // Only code 200 continues; any other code shows the server message instead.
            if (json.optInt("code") == 200) {
                val data: JSONObject = json.optJSONObject("data")
                // Any payType other than PAY_WECHAT, including null, takes the Alipay branch.
                if (PAY_WECHAT == payType) {
                    val pay = data.optJSONObject("pay")
                    WxPayUtil(mContext).doWxPay(
                            pay.optString("appid"),
                            pay.optString("partnerid"),
                            pay.optString("prepayid"),
                            pay.optString("noncestr"),
                            pay.optString("timestamp"),
                            pay.optString("package"),
                            pay.optString("sign"))
                } else {
                    val payString: String = data.optString("pay_string")

                    doneAliPay(payString);
                }

            } else ToastUtil.show(mContext, json.optString("message"))
        } catch (e: JSONException) {
            e.printStackTrace()
            ToastUtil.show(mContext, "支付信息获取失败")
        }
    }

    private fun doneAliPay(orderInfo: String?) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and sends its
        // result back as what 1 to reach checkPayStatus on the handler.
        val runnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.pay(orderInfo, true)
            val msg = Message().apply {
                what = 1
                obj = result
            }
            mHandler.sendMessage(msg)

        }
        Thread(runnable).start()
    }


    private fun handleLeftPack(jsonString: String?) {
        try {
            val reponse = JsonUtil.fromJson(jsonString,
                    object : TypeToken<CommonReponse<String>?>() {}) as CommonReponse<String>?
            if (reponse?.isSuccess == true) {
                // A successful balance payment shows the server message and reloads the list from
                // page one.
                ToastUtil.show(mContext, reponse.message)
                orderController?.onRefresh(true)
            } else {
                ToastUtil.show(mContext, reponse?.message)
            }
        } catch (e: Exception) {
            ToastUtil.show(mContext, "支付结果获取失败")
            // The list is reloaded even when the reply cannot be parsed, so the shown orders
            // follow the server's state.
            orderController?.onRefresh(true)
        }

    }


    private fun handlePayNext(jsonString: String?) {

        try {
            val reponse = JsonUtil.fromJson(jsonString,
                    object : TypeToken<CommonReponse<PayShow>?>() {}) as CommonReponse<PayShow>?
            val order_total = try {
                // The amount is divided by 100 to two places, e.g. "12345" gives "123.45" and
                // "12.345" gives "0.12"; a null value, an empty sku list or a non-number falls
                // back to "0".
                BigDecimal(currentBean?.skuList?.get(0)?.buyer_pay_amount).divide(BigDecimal(100), 2, RoundingMode.HALF_DOWN).toString()
            } catch (e: java.lang.Exception) {
                BigDecimal.ZERO.toString()
            }
            if (reponse?.isSuccess == true) {
                // The popup gets this fragment as listener, so the user's choice returns through
                // onOrderPayData or onPayYue.
                PopPay.getInstance().popPay(activity, reponse.result, order_total, currentBean?.info?.sale_no, balance, fragmentManager, this)
            } else {
                ToastUtil.show(mContext, reponse?.message)
            }

        } catch (e: JSONException) {

        }


    }

    private fun handlePay(jsonString: String?) {

        try {
            val reponse = JsonUtil.fromJson(jsonString,
                    object : TypeToken<CommonReponse<String>?>() {}) as CommonReponse<String>?
            if (reponse?.isSuccess == true) {
                // A successful first reply only moves to the next step; the popup is built when
                // that step's reply reaches handlePayNext.
                orderController?.payNext()

            } else {
                ToastUtil.show(mContext, reponse?.message)
            }

        } catch (e: JSONException) {

        }
    }


    private fun updateUnpayListData(jsonString: String?) {
        try {
            val reponse = JsonUtil.fromJson(jsonString,
                    object : TypeToken<BaseReponse<ListData<OrderNewBean?>?>?>() {}) as BaseReponse<ListData<OrderNewBean>>?
            if (reponse != null && reponse.isSuccess) {
                val list = reponse.data.list
                // Page one replaces the list and later pages append to it.
                if (orderController?.pageIndex == 1) {
                    mAdapter?.setNewData(list)
                } else mAdapter?.addData(list)
                // Example: 15 rows advance the page index and keep load-more on; 9 rows leave the
                // index and turn load-more off.
                if (list.size >= 15) {
                    orderController?.addPageIndex()
                }
                finishLoadMore(if (list.size < 15) false else true)
            } else {
                ToastUtil.show(mContext, reponse?.message)
            }
        } catch (e: Exception) {
            ToastUtil.show(mContext, "订单数据获取失败")
        } finally {
            // Runs on success, failure and exception, so the empty view and refresh state are
            // always reset.
            updateEmptyAndRefresh()
        }
    }

    /**
     * Same paging rule as updateUnpayListData, but a parse failure is ignored without a toast.
     */
    private fun updateListData(jsonString: String) {
        try {
            val reponse = JsonUtil.fromJson(jsonString,
                    object : TypeToken<BaseReponse<ListData<OrderNewBean?>?>?>() {}) as BaseReponse<ListData<OrderNewBean>>?
            if (reponse?.isSuccess == true) {

                val list = reponse.data.list
                if (orderController?.pageIndex == 1) {
                    mAdapter?.setNewData(list)
                } else mAdapter?.addData(list)
                if (list.size >= 15) {
                    orderController?.addPageIndex()
                }
                finishLoadMore(if (list.size < 15) false else true)
            } else {
                ToastUtil.show(mContext, reponse?.message)
            }
        } catch (e: Exception) {
        } finally {
            updateEmptyAndRefresh()
        }
    }


    override fun getRecyclerAdapter(): BaseQuickAdapter<OrderNewBean, out BaseViewHolder> {
        return OrderNewUnPayAdapter()
    }


    companion object {

        /**
         * The value handlePayWOrAli compares payType against to choose the WeChat branch.
         */
        const val PAY_WECHAT = "2"
        const val PAY_ALI = "1"
        const val PAY_LEFT_PACK = "3"

        @JvmStatic
        fun newInstance(tab: String? = null) = OrderItemUnPayFragment().apply {
            val bundle = Bundle()
            bundle.putString("tabId", tab)
            arguments = bundle
        }
    }

    override fun onPayYue(pwd: String?) {
        // Balance payment uses the sale number of the row stored in currentBean and the password
        // from the popup.
        payYue(currentBean?.info?.sale_no, pwd)
    }

    private fun payYue(order_no: String?, pay_pwd: String?) {
        // An empty or null sale number stops here with a toast, before the controller is called.
        if (TextUtils.isEmpty(order_no)) {
            ToastUtil.show(mContext, "未获得到订单信息")
            return
        }
        orderController?.payByLeftPack(order_no, pay_pwd)


    }

    override fun onOrderPayData(type: String?) {
        // The type is stored before the request so handlePayWOrAli can tell WeChat from Alipay
        // when the reply comes back.
        payType = type
        orderController?.getOrderPayData(mContext, type, currentBean?.info?.sale_no)


    }


}
