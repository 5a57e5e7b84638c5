/*
 * Binds a list of GoodBean items into rows and keeps one row highlighted as the single selection.
 * The adapter holds selectPosition, and each view holder reads it when its row is bound.
 * notifySelectPosition moves the selection and asks the old row and the new row to redraw.
 * setViewData then styles the row by comparing its adapterPosition with selectPosition, and fills
 * in the text and images.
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
import com.ixronex.oranges.databinding.GoodsChooseListItemBinding
import com.ixronex.oranges.util.StringUtils

/**
 * 商品选择列表
 */
class GoodChooseAdapter(data: List<GoodBean>? = null) :
    BaseQuickAdapter<GoodBean, GoodChooseAdapter.GoodViewHolder>(
        R.layout.goods_choose_list_item,
        data
    ) {
    /**
     * -1 means no row is selected; any other value is the adapter position of the highlighted row.
     */
    var selectPosition: Int = -1

    /**
     * Redraws the previous row (only if one was selected) and the new row, then stores pos;
     * RecyclerView rebinds these rows on a later layout pass, so setViewData already sees the new
     * selectPosition.
     */
    fun notifySelectPosition(pos: Int) {
        if(selectPosition > -1) {
            notifyItemChanged(selectPosition)
        }
        notifyItemChanged(pos)
        selectPosition = pos;
    }

    /**
     * helper or item may be null; a null helper skips binding, while a null item still binds with
     * null fields.
     */
    override fun convert(helper: GoodChooseAdapter.GoodViewHolder?, item: GoodBean?) {
        helper?.setViewData(item)
    }

    inner class GoodViewHolder(view: View) : BaseViewHolder(view) {
        private val binding = GoodsChooseListItemBinding.bind(view)

        @SuppressLint("SetTextI18n")
        fun setViewData(data: GoodBean?) {
            // Views are recycled, so both branches must set the background; resource 0 clears a
            // highlight left by an earlier row.
            if (selectPosition == adapterPosition){
                binding.root.setBackgroundResource(R.drawable.goods_choosed_item_bg);
            }else{
                binding.root.setBackgroundResource(0);
            }
            binding.selectIv.visibility = if (selectPosition == adapterPosition) View.VISIBLE else View.GONE;
            binding.businessRecyclerItemName.setText(data?.name)
            // With commodityCount 12, the text is "12款" followed by two spaces and the status
            // text.
            binding.businessSubtitle.setText("${String.format("%s款  %s",data?.commodityCount,data?.liveStatusDescription)}")
            Glide.with(mContext).load(AppConfig.getImagePath(data?.cover))
                .apply(
                    RequestOptions()
                        .fitCenter()
                        .placeholder(R.mipmap.logo_example)
                        .error(R.mipmap.logo_example)
                )
                .into(binding.ivIcon)
            // An empty icon hides the label entirely instead of showing a placeholder.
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
