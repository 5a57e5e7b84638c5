/*
 * Binds a list of GoodBean items into rows without any selection state. For each row, convert
 * passes the item to its view holder. The holder sets the name and a count/status subtitle, loads
 * the cover image, and shows the label image only when the item has an icon.
 */
package com.ixronex.oranges.adapter

import android.annotation.SuppressLint
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixronex.oranges.R
import com.ixronex.oranges.base.AppConfig
import com.ixronex.oranges.bean.GoodBean
import com.ixronex.oranges.databinding.GoodsBusinessRecyclerItemBinding
import com.ixronex.oranges.util.StringUtils

/**
 * 商品类目列表
 */
class GoodLeftAdapter(data: List<GoodBean>? = null) :
    BaseQuickAdapter<GoodBean, GoodLeftAdapter.GoodViewHolder>(
        R.layout.goods_business_recycler_item,
        data
    ) {

    /**
     * A null helper skips binding; a null item still binds, with every field read as null.
     */
    override fun convert(helper: GoodLeftAdapter.GoodViewHolder?, item: GoodBean?) {
        helper?.setViewData(item)

    }

    inner class GoodViewHolder(view: View) : BaseViewHolder(view) {
        private val binding = GoodsBusinessRecyclerItemBinding.bind(view)

        @SuppressLint("SetTextI18n")
        fun setViewData(data: GoodBean?) {
            binding.businessRecyclerItemName.setText(data?.name)
            // With commodityCount 12, the subtitle reads "12款 | " followed by the status text.
            binding.businessSubtitle.setText("${String.format("%s款 | %s",data?.commodityCount,data?.liveStatusDescription)}")
            // The cover goes through AppConfig.getImagePath, and the same drawable serves as both
            // placeholder and error image.
            Glide.with(mContext).load(AppConfig.getImagePath(data?.cover))
                .apply(
                    RequestOptions()
                        .fitCenter()
                        .placeholder(R.mipmap.logo_example)
                        .error(R.mipmap.logo_example)
                )
                .into(binding.ivIcon)
            // The label is set visible or gone on every bind, because a recycled row may keep the
            // visibility set for a previous item.
            if (StringUtils.isEmpty(data?.icon)){
                binding.ivLabel.visibility = View.GONE
            }else{
                binding.ivLabel.visibility = View.VISIBLE
                Glide.with(mContext).load(AppConfig.getImagePath(data?.icon))
                    .apply(
                        RequestOptions()
                            .fitCenter()
                            .placeholder(R.mipmap.img_jiazai)
                            .error(R.mipmap.img_jiazai)
                    )
                    .into(binding.ivLabel)
            }
        }
    }
}
