/*
 * Binds refund records into list rows and opens a full-screen preview of a row's product pictures.
 * The adapter hands each row to OrderViewHolder.setViewData. That method fills text fields,
 * converts cent prices to two-decimal strings, loads the cover and wires the cover tap to
 * previewImg. Taps on the modify and status views are only registered as child clicks, so the
 * owner of this adapter handles them through its child-click listener.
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
import com.ixronex.oranges.bean.RefundNewBean
import com.ixronex.oranges.controllers.RefundController
import com.ixronex.oranges.databinding.ListItemNewOrderLayoutBinding
import com.ixronex.oranges.util.UIUtil
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.preview.ImagePreviewActivity
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

class RefundNewAdapter(data: List<RefundNewBean>? = null) :
    BaseQuickAdapter<RefundNewBean, RefundNewAdapter.OrderViewHolder>(
        R.layout.list_item_new_order_layout,
        data
    ) {
    override fun convert(helper: OrderViewHolder?, item: RefundNewBean?) {
        helper?.setViewData(item)
        helper?.addOnClickListener(R.id.tv_modify)
        helper?.addOnClickListener(R.id.goods_status_tv)
    }

    /**
     * The view binding is created once per inflated row view and reused each time the holder is
     * rebound.
     */
    inner class OrderViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ListItemNewOrderLayoutBinding.bind(view)
        fun setViewData(item: RefundNewBean?) {
            binding.run {
                liveNameTv.text = item?.sale_sku_info?.live?.live_name
                goodsStatusTv.text = RefundController.getParentStatuString(item?.after_info?.status)
                symbolTv.setTextColor(mContext.resources.getColor(R.color.text_33))
                txtGoodsPrice.setTextColor(mContext.resources.getColor(R.color.text_33))
                txtGoodsPriceDg.setTextColor(mContext.resources.getColor(R.color.text_33))
                // Prices are given in cents
                txtGoodsPrice.text = kotlin.runCatching {
                    // Dividing by 100 with scale 2 turns cents into a two-decimal string, for
                    // example 12345 becomes "123.45". Any exception from building or dividing the
                    // value makes the row show "0".
                    BigDecimal(item?.sale_sku_info?.settle_price).divide(
                        BigDecimal(100),
                        2,
                        RoundingMode.HALF_DOWN
                    ).toString()
                }.getOrDefault(BigDecimal.ZERO.toString())
                // getOrNull leaves the suggested-price line blank on failure, whereas the settle
                // price falls back to "0".
                txtGoodsPriceDg.text = kotlin.runCatching {
                    "建议零售价：%s".format(
                        BigDecimal(item?.sale_sku_info?.suggested_price).divide(
                            BigDecimal(100),
                            2,
                            RoundingMode.HALF_DOWN
                        ).toString()
                    )
                }.getOrNull()

                // The counter always starts at 1, matching CURRENT_ITEM 0 passed to the preview.
                tvImgSize.text = "1/%s".format(item?.sale_sku_info?.commodity?.pic_list?.size?.toString())
                goodsDescTv.text = item?.sale_sku_info?.commodity?.desc
                goodsDescSubtitleTv.text = item?.sale_sku_info?.attr?.attr_value
                tvNote.text = "备注：%s".format(item?.sale_buyer?.remark ?: "")

                // run passes the possibly-null cover name as this to AppConfig.getImagePath.
                item?.sale_sku_info?.commodity?.commodity_cover.run {
                    UIUtil.loadImg(
                        mContext,
                        AppConfig.getImagePath(this),
                        coverIv
                    )
                }

                // The listener is set again on every bind so that a recycled holder opens the
                // pictures of its current item.
                coverIv.setOnClickListener {
                    previewImg(item)
                }
            }


        }

        private fun previewImg(item: RefundNewBean?) {
            val urlList = item?.sale_sku_info?.commodity?.pic_list
            val imageInfo = ArrayList<ImageInfo>()
            imageInfo.clear()
            urlList?.forEach {
                val info = ImageInfo()
                info.bigImageUrl = it
                imageInfo.add(info)
            }
            // The preview is not started when there are no pictures.
            if (imageInfo.isEmpty()) return
            mContext.startActivity(
                Intent(
                    mContext,
                    ImagePreviewActivity::class.java
                ).apply {
                    putExtras(Bundle().apply {
                        putSerializable("IMAGE_INFO", imageInfo as Serializable)
                        putInt("CURRENT_ITEM", 0)
                    })
                })
            (mContext as Activity).overridePendingTransition(0, 0)
        }

    }
}
