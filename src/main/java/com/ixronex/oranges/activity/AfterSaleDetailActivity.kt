/*
 * Shows one after-sale (refund) record, looked up by the sale number passed in the launch intent.
 * initView stores that number and builds a RefundController, and initData asks the controller for
 * the detail. Replies come back as Messages: what 33 carries detail JSON, 34 the cancel result and
 * 256 an error text. Parsed detail flows through fillViewData into the header, goods, bottom and
 * logistics sections. A confirmed cancel triggers a refetch and closes the screen, and a result
 * code of 8193 from another screen also triggers a refetch.
 */
package com.ixronex.oranges.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener
import com.ixronex.oranges.R
import com.ixronex.oranges.base.AppConfig
import com.ixronex.oranges.base.BaseBindActivity
import com.ixronex.oranges.bean.BaseReponse
import com.ixronex.oranges.bean.PhotoInfo
import com.ixronex.oranges.bean.RefundDetailBean
import com.ixronex.oranges.controllers.RefundController
import com.ixronex.oranges.databinding.ActivityAfterSaleDeatailBinding
import com.ixronex.oranges.util.ClipboardUtil
import com.ixronex.oranges.util.JsonUtil
import com.ixronex.oranges.util.NtalketHelper
import com.ixronex.oranges.util.StringUtils
import com.ixronex.oranges.util.TimeUtil
import com.ixronex.oranges.util.ToastUtil
import com.ixronex.oranges.util.UIUtil
import com.ixronex.oranges.widgets.MultiImageView
import com.google.gson.reflect.TypeToken
import com.gyf.barlibrary.ImmersionBar
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.preview.ImagePreviewActivity

import info.wangchen.simplehud.SimpleHUD

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Date

/**
 * 售后详情 （不同状态的页面）
 */
class AfterSaleDetailActivity : BaseBindActivity<ActivityAfterSaleDeatailBinding>() {

    companion object {
        /**
         * Intent extra key for the sale number; open writes it and initView reads it back into
         * saleNo.
         */
        private val KEY_INFO = ":key_info"
        private val REQUEST_ASSRESS_CODE = 1
        @JvmStatic
        fun open(context: Context, saleNo: String?) {
            val intent = Intent(context, AfterSaleDetailActivity::class.java)
            intent.putExtra(KEY_INFO, saleNo)
            context.startActivity(intent)
        }
    }


    override fun requestLayoutId() = R.layout.activity_after_sale_deatail


    private var refundController: RefundController? = null
    private var alertView: AlertView? = null
    private var saleNo: String? = null
    /**
     * saleNo must be set here, before initData sends it to the controller.
     */
    override fun initView() {
        saleNo = intent?.getStringExtra(KEY_INFO)
        initBar()
        refundController = RefundController(mHttpModeBase)
        mBinding.returnMoneyTitleTv.setOnClickListener {
            mBinding.toastTv.visibility = View.VISIBLE
            // Removing any pending hide first restarts the 2-second timer, so repeated taps keep
            // the hint visible instead of hiding it early.
            window.decorView.removeCallbacks(delayRunnable)
            window.decorView.postDelayed(delayRunnable, 2000)
        }
    }

    private fun initBar() {
        mBinding.toolbar.txtTitle.text = "售后详情"

        mBinding.toolbar.ivLeft.setOnClickListener {
            finish()
        }
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .titleBarMarginTop(mBinding.toolbar.topId)
                .init()
    }


    override fun initData() {
        refundController?.fetRefundDetail(saleNo)
    }

    /**
     * Unknown codes fall through; super.handleMessage is called for every message, handled or not.
     */
    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            33 -> {
                handleData(msg.obj as String)
            }
            34 -> {
                handleCancelRequest(msg.obj as String)
            }
            256 -> {
                // Code 256 clears any progress HUD before showing the error text.
                SimpleHUD.dismiss()
                val text = msg.obj as String
                ToastUtil.show(mContext, text)
            }
        }
        return super.handleMessage(msg)
    }

    /**
     * The activity finishes whether or not the cancel succeeded, including when parsing returns
     * null; a parse exception is swallowed and the screen stays open.
     */
    private fun handleCancelRequest(jsonStr: String) {
        try {
            val userbean = JsonUtil.fromJson<BaseReponse<String>>(jsonStr,
                    object : TypeToken<BaseReponse<String>>() {})


            if (userbean != null && userbean.isSuccess) {
                refundController?.fetRefundDetail(saleNo)
            }
            ToastUtil.show(mContext, userbean?.message)
            finish()
        } catch (e: Exception) {
        }
    }

    /**
     * INVISIBLE keeps the hint's layout space, so hiding it does not shift the views around it.
     */
    private val delayRunnable = Runnable { mBinding.toastTv.visibility = View.INVISIBLE }

    /**
     * A failed response shows the server message; a thrown exception is swallowed, including one
     * raised while filling views, which can leave sections partly updated.
     */
    private fun handleData(jsonStr: String) {
        try {
            val userbean = JsonUtil.fromJson<BaseReponse<RefundDetailBean>>(jsonStr,
                    object : TypeToken<BaseReponse<RefundDetailBean>>() {})


            if (userbean != null && userbean.isSuccess) {
                fillViewData(userbean.data?.info)
            } else {
                ToastUtil.show(mContext, userbean?.message)
            }
        } catch (e: Exception) {
        }
    }

    private fun fillViewData(info: RefundDetailBean.InfoBean?) {
        //header
        mBinding.statusIv.setImageResource(if (refundController != null) refundController!!.getStatusDrawableByStatus(info?.after_info?.status) else 0)
        mBinding.statusTv.text = RefundController.getParentStatuString(info?.after_info?.status)
        // Amounts arrive in cents: "1999" / 100 at scale 2 gives "19.99". A null or non-numeric
        // value makes the BigDecimal constructor throw, and "0" is shown.
        mBinding.payMoneyTv.text = try {
            BigDecimal(info?.after_info?.refund_money).divide(BigDecimal(100), 2, RoundingMode.HALF_DOWN).toString()
        } catch (e: Exception) {
            BigDecimal.ZERO.toString()
        }
        mBinding.payExtraInfoTv.text = info?.after_info?.refund_desc
        // Only status "1" offers a cancel; the listener is set for every status but can only be
        // tapped when the button is visible.
        mBinding.cancelRequestTv.visibility = if ("1" == info?.after_info?.status) View.VISIBLE else View.GONE
        mBinding.cancelRequestTv.setOnClickListener {
            showConfirmCancelDialog(info?.sku_sale_no)
        }

        //good info
        updateGoodsInfo(info)

        updateBottomViewData(info, info?.after_info?.status)
        updateLogisticsData(info?.after_info, info?.after_info?.status, info)

    }


    /**
     * The dialog is kept in alertView so onBackPressed can close it; confirming sends the cancel,
     * whose result returns as message 34.
     */
    private fun showConfirmCancelDialog(saleNo: String?) {
        alertView = AlertView("温馨提示", "确定要撤销申请吗？", "取消", null,
                arrayOf("确定"), mContext, AlertView.Style.Alert, OnItemClickListener { _, _ ->
            refundController?.cancelSaleAfater(saleNo)
        })
        alertView?.show()
    }


    /**
     * Back closes an open cancel dialog first and only leaves the screen when no dialog is
     * showing.
     */
    override fun onBackPressed() {
        if (alertView != null && alertView?.isShowing ?: false) {
            alertView?.dismiss()
        } else {
            super.onBackPressed()
        }
    }

    private fun updateGoodsInfo(info: RefundDetailBean.InfoBean?) {
        mBinding.txtShopName.text = info?.sale_sku_info?.live?.live_name
        mBinding.txtGoodsPrice.text = try {
            BigDecimal(info?.sale_sku_info?.settle_price).divide(BigDecimal(100), 2, RoundingMode.HALF_DOWN).toString()
        } catch (e: Exception) {
            BigDecimal.ZERO.toString()
        }
        // If the suggested price can't be parsed, the text is set to null and the view shows
        // nothing.
        mBinding.txtGoodsPriceDg.text = try {
            val price = BigDecimal(info?.sale_sku_info?.suggested_price).divide(BigDecimal(100), 2, RoundingMode.HALF_DOWN).toString()
            String.format("建议零售价：%s", price)
        } catch (e: Exception) {
            null
        }


        // The counter always starts at 1; a missing picture list shows "1/null".
        mBinding.tvImgSize.text = String.format("1/%s", info?.sale_sku_info?.commodity?.pic_list?.size?.toString())
        mBinding.goodsDescTv.text = info?.sale_sku_info?.commodity?.desc
        mBinding.goodsDescSubtitleTv.text = info?.sale_sku_info?.attr?.attr_value
        UIUtil.loadImg(mContext, AppConfig.getImagePath(info?.sale_sku_info?.commodity?.commodity_cover), mBinding.coverIv)

        mBinding.coverIv.setOnClickListener {

            jumpPreviewImg(info?.sale_sku_info?.commodity?.pic_list)
        }
        // The message for customer service holds the order number and the receiver's name and
        // phone, and is sent under sku_sale_no.
        mBinding.llContactKeFuTv.setOnClickListener {
            val text = StringBuilder()
            val afterInfo = info?.after_info
            text.append("订单编号：${info?.sku_sale_no}")
                    .append("\n收件人姓名：${afterInfo?.logistics?.receiver_name}")
                    .append("\n收件人手机号：${afterInfo?.logistics?.receiver_phone}")
            NtalketHelper.sendMsg(mContext, info?.sku_sale_no, text.toString())

        }
    }

    /**
     * Only bigImageUrl is filled in each ImageInfo. An empty or null list returns without opening
     * the preview; otherwise the preview starts at the first image with no transition animation.
     */
    private fun jumpPreviewImg(pic_list: List<String>?) {


        val imageInfo = ArrayList<ImageInfo>()
        imageInfo.clear()
        pic_list?.forEach {
            val image = ImageInfo()
            image.bigImageUrl = it
            imageInfo.add(image)
        }

        if (imageInfo.isEmpty()) return

        val intent = Intent(mContext, ImagePreviewActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("IMAGE_INFO", imageInfo)
        bundle.putInt("CURRENT_ITEM", 0)
        intent.putExtras(bundle)
        startActivity(intent)
        overridePendingTransition(0, 0)

    }

    /**
     * The logistics section is hidden when there is no after_info or when after_type is "1" or
     * "4"; the early return leaves its texts and listeners as they were.
     */
    private fun updateLogisticsData(data: RefundDetailBean.InfoBean.AfterInfoBean?, status: String?, info: RefundDetailBean.InfoBean?) {
        if (data == null || "1" == info?.after_info?.after_type || "4" == info?.after_info?.after_type) {
            mBinding.logisticsLl.visibility = View.GONE
            return
        } else {
            mBinding.logisticsLl.visibility = View.VISIBLE

        }
        mBinding.receiverNameTv.text = String.format("收件人：%s", data.logistics?.receiver_name)
        mBinding.receiverPhoneTv.text = String.format("收件人手机号：%s", data.logistics?.receiver_phone)
        mBinding.addressTv.text = String.format("退货地址：%s", data.logistics?.address)
        mBinding.attentionTv.text = String.format("注意事项：%s", data.logistics?.remark)
        mBinding.companyCodeTv.text = String.format("物流公司：%s", data.logistics?.company_code)
        mBinding.expressNoTv.text = String.format("物流单号：%s", data.logistics?.express_no)
        // The logistics tracking action is offered only while status is "2".
        mBinding.txtAction.visibility = if ("2" == status) View.VISIBLE else View.GONE
        // The copied text is read from the views as displayed, so it matches the labels just set.
        mBinding.orderCopyBtn.setOnClickListener {
            val text = getCopyContent(mBinding.logisticsLl)
            ClipboardUtil.saveTextToClipboard(mContext, text)
            ToastUtil.show(mContext, "已成功复制，可直接去粘贴")
        }

        mBinding.txtAction.setOnClickListener {
            LogisticsActivity.open(this, 1, info?.sku_sale_no)
        }
    }

    /**
     * Only direct TextView children are read (Button is a TextView, so a button label is included
     * too); views nested in child layouts are skipped. Each text is followed by a newline.
     */
    private fun getCopyContent(logisticsLl: LinearLayout): String {
        val childCount = logisticsLl.childCount
        val text = StringBuilder()
        for (i in 0 until childCount) {
            val childAt = logisticsLl.getChildAt(i)
            val text1 = if (childAt is TextView) childAt?.text else null
            if (text1 != null) {
                text.append(text1)
                text.append("\n")
            }
        }
        return text.toString()
    }

    private fun updateBottomViewData(info: RefundDetailBean.InfoBean?, status: String?) {
        mBinding.saleNoTv.text = String.format("售后单号：%s", info?.sku_sale_no)
        // create_time is in seconds, and an empty value falls back to the current time in seconds.
        // A non-numeric value throws from toLong, which is caught in handleData.
        val apply_time = if (StringUtils.isEmpty(info?.after_info?.create_time)) System.currentTimeMillis() / 1000 else info?.after_info?.create_time?.toLong()
                ?: 0L
        val refundTimeLong = if (StringUtils.isEmpty(info?.after_info?.refund_time)) System.currentTimeMillis() else info?.after_info?.refund_time?.toLong()
                ?: 0L
        // With no refund_time the formatted label reads "退款时间：null".
        val refund_time = if (TextUtils.isEmpty(info?.after_info?.refund_time)) null else TimeUtil.getDateStringWithFormate(Date(refundTimeLong * 1000), "yyyy-MM-dd HH:mm:ss")
        mBinding.createTimeTv.text = String.format("发起时间：%s", TimeUtil.getDateStringWithFormate(Date(apply_time * 1000), "yyyy-MM-dd HH:mm:ss"))
        mBinding.returnTimeTv.text = String.format("退款时间：%s", refund_time)
        mBinding.afterSaleTypeTv.text = String.format("售后类型：%s", RefundController.getAfterType(info?.after_info?.after_type))
        mBinding.afterSaleReasonTv.text = String.format("售后原因：%s", info?.after_buyer?.reason)

        // Statuses "4" and "5" hide the problem description and images; every other status shows
        // them.
        when (status) {
            "5", "4" -> {
                mBinding.questionTv.visibility = View.GONE
                mBinding.llImgs.visibility = View.GONE
            }
            else -> {
                mBinding.questionTv.visibility = View.VISIBLE
                mBinding.llImgs.visibility = View.VISIBLE
                mBinding.questionTv.text = String.format("问题描述：%s", info?.after_buyer?.remark)
                // A null image list leaves whatever the grid showed before.
                info?.after_info?.images?.let {
                    mBinding.multiView.setList(getPhoto(it))
                }
                // Tapping any thumbnail opens the preview at the first image, not at the tapped
                // position.
                mBinding.multiView.setOnItemClickListener(object : MultiImageView.OnItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {
                        jumpPreviewImg(info?.after_info?.images)
                    }
                })
            }
        }

    }

    /**
     * Each path is wrapped as a PhotoInfo with a fixed 100 × 100 size.
     */
    private fun getPhoto(photoPaths: List<String>): ArrayList<PhotoInfo> {
        val photos = ArrayList<PhotoInfo>()
        photoPaths.forEach {
            photos.add(PhotoInfo.Builder(it, 100, 100).build())
        }
        return photos
    }


    /**
     * The request code is ignored; any result of 8193 reloads the detail.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 8193) {
            refundController?.fetRefundDetail(saleNo)
        }
    }
}
