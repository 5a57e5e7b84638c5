/*
 * Shows the details of one bill. open() starts the screen with a serial number extra, and initView
 * reads that extra back and passes it to a BillController. handleMessage hands the JSON string
 * from a message with what 22 to fillViewData. fillViewData parses the string into a BaseReponse
 * of BillDetailBean, binds the data to the layout, converts the amount from cents, colors it by
 * its symbol and sets up the copy button.
 */
package com.ixronex.oranges.activity

import android.content.Context
import android.content.Intent
import android.os.Message
import com.ixronex.oranges.R
import com.ixronex.oranges.base.BaseBindActivity
import com.ixronex.oranges.bean.BaseReponse
import com.ixronex.oranges.controllers.BillController
import com.ixronex.oranges.databinding.ActivityBillDetailBinding
import com.ixronex.oranges.util.ClipboardUtil
import com.ixronex.oranges.util.JsonUtil
import com.ixronex.oranges.util.ToastUtil
import com.google.gson.reflect.TypeToken
import com.gyf.barlibrary.ImmersionBar
import org.json.JSONException
import java.math.BigDecimal
import java.math.RoundingMode

class BillDetailActivity : BaseBindActivity<ActivityBillDetailBinding>() {

    private var billController: BillController? = null


    companion object {
        /**
         * Extra key that both open() and initView use; if the screen is started without this
         * extra, getStringExtra returns null and that null id goes to the controller.
         */
        const val KEY_ID_TAG = ":key_info"

        @JvmStatic
        fun open(context: Context, serialNo: String?) {
            val intent = Intent(context, BillDetailActivity::class.java)
            intent.putExtra(KEY_ID_TAG, serialNo)
            context.startActivity(intent)
        }
    }

    override fun initView() {

        val id = intent.getStringExtra(KEY_ID_TAG)
        mBinding.toolbar.txtTitle.text = "账单详情"
        initBar()
        billController = BillController(mHttpModeBase)
        billController?.fetchBillDetailData(id)
        mBinding.toolbar.ivLeft.setOnClickListener {
            finish()
        }
    }

    private fun initBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .titleBarMarginTop(mBinding.toolbar.topId)
            .init()
    }

    override fun initData() {
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_bill_detail
    }

    override fun handleMessage(msg: Message?): Boolean {
        if (msg?.what == 22){
            // The message object is cast to String, so any other payload sent under what 22 would
            // throw ClassCastException here.
            fillViewData(msg.obj as String)
        }
        return super.handleMessage(msg)
    }

    private fun fillViewData(msg:String){
        try {
            // The anonymous TypeToken keeps the full generic type, so Gson builds a BillDetailBean
            // inside the response.
            val reponse = JsonUtil.fromJson<BaseReponse<BillDetailBean>>(msg, object :TypeToken<BaseReponse<BillDetailBean>>(){})
            if (reponse?.isSuccess() == true){
                mBinding.bean = reponse.data
                mBinding.executePendingBindings()
            }else{
                ToastUtil.show(mContext,reponse?.message)
                finish()
            }
            // amount is stored in cents
            val money = try {
                // Dividing by 100 at scale 2 turns a money value of 1250 into 12.50. Any
                // exception, such as from a missing or non-numeric value, shows 0 instead.
                BigDecimal(reponse?.data?.money).divide(BigDecimal(100), 2, RoundingMode.HALF_DOWN)
            } catch (e: Exception) {
                BigDecimal.ZERO
            }
            mBinding.billDetailMoneyTv.text = money.toString()
            // Only a symbol of exactly "+" gets main_color; every other value, including null,
            // uses text_33.
            mBinding.billDetailMoneyTv.setTextColor(
                if ("+" == reponse?.data?.symbol) resources.getColor(R.color.main_color) else resources.getColor(
                    R.color.text_33
                )
            )
            mBinding.copyBtn.setOnClickListener {
                // The listener reads sale_no from this parsed response when the button is clicked.
                ClipboardUtil.saveTextToClipboard(mContext,reponse?.data?.sale_no)
                ToastUtil.show(mContext,"已成功复制，可直接去粘贴")
            }
        }catch (e:JSONException){
            e.message?.let { ToastUtil.show(mContext, it) }
        }
    }
}
