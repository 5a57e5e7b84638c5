/*
 * Fills each order row of a list and gives it a payment countdown. The adapter's convert hands
 * each OrderNewBean to OrderViewHolder.setViewData, which sets the labels, prices, notes and cover
 * image, then calls setPayTimeView. The holder keeps the layout's first status text so a reused
 * row can restore it after showing the ended text. Clicks on the modify and go-pay views go to the
 * adapter's child-click listener, and tapping the cover opens a full-screen preview of the item's
 * pictures.
 */
package com.ixronex.oranges.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixronex.oranges.R
import com.ixronex.oranges.base.AppConfig
import com.ixronex.oranges.bean.OrderNewBean
import com.ixronex.oranges.databinding.ListItemNewOrderLayoutBinding
import com.ixronex.oranges.util.UIUtil
import com.ixronex.oranges.view.TimerTextView
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.preview.ImagePreviewActivity
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

class OrderNewAdapter(data: List<OrderNewBean>? = null) : BaseQuickAdapter<OrderNewBean, OrderNewAdapter.OrderViewHolder>(R.layout.list_item_new_order_layout, data) {
    override fun convert(helper: OrderViewHolder?, item: OrderNewBean?) {
        helper?.setViewData(item)
        helper?.addOnClickListener(R.id.tv_modify)
        helper?.addOnClickListener(R.id.tv_go_pay)
    }

    inner class OrderViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ListItemNewOrderLayoutBinding.bind(view)
        /**
         * Read once, when the holder is created from the layout, before any bind can overwrite
         * txtStatus.
         */
        private val defaultStatusText: CharSequence? = binding.txtStatus.text
        fun setViewData(item: OrderNewBean?) {
            binding.liveNameTv.text = item?.live?.live_name
            binding.goodsStatusTv.text = getStatusString(item?.status)
            // settle_price is taken as hundredths and scaled to two decimals, e.g. 12345 gives
            // 123.45. A null or unparseable value makes the constructor throw, so the row shows 0.
            binding.txtGoodsPrice.text = try {
                "${BigDecimal(item?.settle_price).divide(
                    BigDecimal(100),
                    2,
                    RoundingMode.HALF_DOWN
                )}"
            } catch (ex: Exception) {
                "${BigDecimal.ZERO}"
            }
            binding.txtGoodsPriceDg.text = try {
                "建议零售价：${BigDecimal(item?.suggestedPrice).divide(
                    BigDecimal(100),
                    2,
                    RoundingMode.HALF_DOWN
                )}"
            } catch (ex: Exception) {
                // If the suggested price can't be parsed, the text is cleared instead of showing a
                // zero price.
                null
            }
            // The counter always reads as being on the first of the item's pictures, e.g. "1/4".
            binding.tvImgSize.text = String.format("1/%s",item?.commodity?.pic_list?.size?.toString())
            binding.goodsDescTv.text = item?.commodity?.desc
            binding.goodsDescSubtitleTv.text = item?.attr?.attr_value

            binding.tvNote.text = String.format("备注：%s",item?.buyer?.remark ?: "")
            UIUtil.loadImg(mContext, AppConfig.getImagePath(item?.commodity?.cover), binding.coverIv)

            // The listener is set again on every bind so that a reused row previews the pictures
            // of its current item.
            binding.coverIv.setOnClickListener {
                previewImg(item)

            }
            setPayTimeView(item)
        }


        private fun setPayTimeView(item: OrderNewBean?) {
            // A null item goes this way too; its expire time counts as 0, so it falls into the
            // ended branch.
            if (item == null || item.isUnPay) {
                binding.llBottomBtn.visibility = View.VISIBLE
                try {
                    // expire_time is in seconds
                    val time = (item?.expire_time?.toLong() ?: 0L) * 1000 - System.currentTimeMillis()
                    // For example, an expire_time 90 seconds from now gives time = 90000 ms, so
                    // the countdown and an active pay button are shown.
                    if (time > 0){
                        binding.txtStatus.text = defaultStatusText
                        binding.txtCountdown.visibility = View.VISIBLE
                        binding.tvGoPay.visibility = View.VISIBLE
                        binding.tvGoPay.background = mContext.resources.getDrawable(R.drawable.bg_go_pay_btn_1)
                        binding.txtCountdown.setTimes(time)
                        // The timer is started and given its end listener only if it isn't already
                        // running. A reused row whose timer is running just gets the new remaining
                        // time through setTimes.
                        if (!binding.txtCountdown.isRun){
                            binding.txtCountdown.start()
                            binding.txtCountdown.setListener(object : TimerTextView.OnTimeListener {

                                override fun onEnd() {
                                    binding.tvGoPay.background = mContext.resources.getDrawable(R.drawable.bg_go_pay_btn)
                                }
                            })
                        }
                    }else{
                        // Past the deadline, the countdown and pay button are hidden and the
                        // status switches to the ended text.
                        binding.tvGoPay.background = mContext.resources.getDrawable(R.drawable.bg_go_pay_btn)
                        binding.txtStatus.text = "活动结束　未支付取消"
                        binding.txtCountdown.visibility = View.GONE
                        binding.tvGoPay.visibility = View.GONE
                    }
                } catch (ex: Exception) {
                }
            } else {
                // Orders that are not unpaid show no bottom buttons.
                binding.llBottomBtn.visibility = View.GONE
            }
        }


        fun previewImg(item: OrderNewBean?) {
            // Each picture URL becomes an ImageInfo whose big image is that URL. With no pictures,
            // the method returns and nothing opens.
            val imageList: MutableList<ImageInfo> = ArrayList<ImageInfo>().also { it.clear() }
            item?.commodity?.pic_list?.forEach{
                val imageInfo = ImageInfo()
                imageInfo.bigImageUrl = it
                imageList.add(imageInfo)
            }
            if (imageList.isEmpty()) return
            // 启动图片浏览器
            val intent = Intent(mContext, ImagePreviewActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("IMAGE_INFO", imageList as Serializable)
            // The preview opens at the first picture. The following cast needs mContext to be an
            // Activity.
            bundle.putInt("CURRENT_ITEM", 0)
            intent.putExtras(bundle)
            mContext.startActivity(intent)
            (mContext as Activity).overridePendingTransition(0, 0)
        }

        /**
         * Maps order status codes to their labels. An unknown or null code returns null, which
         * clears goodsStatusTv.
         */
        private fun getStatusString(status: String?): String? {
            return when (status) {
                "1" -> "待支付"
                "2" -> "已取消"
                "3" -> "待发货"
                "4" -> "已失效"
                "5" -> "已出库"
                "6" -> "待收货"
                "7" -> "已完成"
                else -> {
                    null
                }
            }
        }

        /**
         * Maps after-sale status codes "1" to "6" to their labels, with null for any other code.
         */
        private fun getParentStatuString(status: String?): String? {
            return when (status) {
                "1" -> "申请中"
                "2" -> "退货中"
                "3" -> "已退货"
                "4" -> "退款中"
                "5" -> "已退款"
                "6" -> "已拒绝"
                else -> {
                    null
                }
            }
        }
    }
}
