/*
 * Shows unpaid orders in a list. Each row shows the live name, a nested list of goods and a pay
 * countdown worked out from the order's expire_time. The outer adapter's convert calls
 * setViewData, which builds a fresh child adapter for the goods rows and then calls
 * setPayTimeView. A tap on a goods row opens OrderDetailActivity, and a tap on a goods picture
 * opens ImagePreviewActivity. The adapter registers taps on the modify and pay buttons, so the
 * owner of the adapter handles them.
 */
package com.ixronex.oranges.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixronex.oranges.R
import com.ixronex.oranges.activity.OrderDetailActivity
import com.ixronex.oranges.base.AppConfig
import com.ixronex.oranges.bean.OrderNewBean
import com.ixronex.oranges.databinding.ListItemNewOrderUnpayLayoutBinding
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager
import com.ixronex.oranges.util.UIUtil
import com.ixronex.oranges.view.TimerTextView
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.preview.ImagePreviewActivity
import java.math.BigDecimal
import java.math.RoundingMode

class OrderNewUnPayAdapter(data: List<OrderNewBean>? = null) :
	BaseQuickAdapter<OrderNewBean, OrderNewUnPayAdapter.OrderViewHolder>(R.layout.list_item_new_order_unpay_layout, data) {

	/**
	 * Runs for each visible row. Registering the two ids sends their taps to the item-child-click
	 * listener set on this adapter, not to handlers in this class.
	 */
	override fun convert(helper: OrderViewHolder?, item: OrderNewBean?) {
		helper?.setViewData(item)
		helper?.addOnClickListener(R.id.tv_modify)
		helper?.addOnClickListener(R.id.tv_go_pay)
	}

	inner class OrderViewHolder(view: View) : BaseViewHolder(view) {
		val binding = ListItemNewOrderUnpayLayoutBinding.bind(view)
		/**
		 * Read once from the inflated layout. The live branch of setPayTimeView restores it after
		 * a recycled holder has shown the ended-status text.
		 */
		private val defaultStatusText: CharSequence? = binding.txtStatus.text

		fun setViewData(item: OrderNewBean?) {
			binding.txtOrderTime.text = "待付款"
			binding.txtOrderNo.text = item?.live?.live_name
			// A new layout manager and child adapter are created on each bind, so recycled rows
			// never keep the goods of another order.
			binding.recyclerViewGoods.setHasFixedSize(true)
			binding.recyclerViewGoods.layoutManager =
				FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

			val childAdapter = object : BaseRecyclerAdapter<OrderNewBean.SkuListBean>(
				mContext, item?.skuList,
				R.layout.layout_order_child_item
			) {
				override fun convert(
					cHolder: BaseRecyclerHolder, child: OrderNewBean.SkuListBean?, pos: Int,
					isScrolling: Boolean
				) {
					// Hide the divider below the last goods row
					if((item?.skuList?.size ?: 0) - 1==pos) cHolder.setVisible(R.id.line,false) else cHolder.setVisible(R.id.line,true)
					UIUtil.loadImg(
						this@OrderNewUnPayAdapter.mContext, AppConfig.getImagePath(child?.commodity?.cover),
						cHolder.getView(R.id.iv_goods) as ImageView?
					)
					cHolder.setText(R.id.txt_goods_name, child?.commodity?.desc)
					cHolder.setText(R.id.txt_goods_spec, child?.attr?.attr_value)
					// The counter always starts at 1, so three pictures show "1/3".
					child?.commodity?.pic_list?.let { cHolder.setText(R.id.tv_img_size, "1/" + it.size) }

					// BigDecimal throws on a null or non-numeric amount, and the catch then shows
					// "0". For example, "12345" divided by 100 at two places gives "123.45", and
					// "5" gives "0.05".
					var newPrice: String? = try {
						BigDecimal(child?.buyer_pay_amount).divide(BigDecimal(100), 2, RoundingMode.HALF_DOWN).toString()
					} catch (e: Exception) {
						BigDecimal.ZERO.toString()
					}
					cHolder.setText(R.id.txt_goods_price, newPrice)
					// If the suggested price can't be parsed, null is passed to setText for the
					// field.
					var oldPrice: String? = try {
						String.format(
							"建议零售价：%s", BigDecimal(child?.suggested_price).divide(
								BigDecimal(100), 2,
								RoundingMode.HALF_DOWN
							).toString()
						)
					} catch (e: Exception) {
						null
					}
					cHolder.setText(R.id.txt_goods_price_dg, oldPrice)
					cHolder.setOnClickListener(R.id.rl_goods, object : View.OnClickListener {
						override fun onClick(view: View) {
							// Uses the order's sale_no, not the goods row's data, so every goods
							// row of one order opens the same detail page.
							toOrderDetail(item?.info?.sale_no,"1")
						}
					})
					cHolder.setOnClickListener(R.id.iv_goods, object : View.OnClickListener {
						override fun onClick(view: View) {
							previewImg(child, pos)
						}
					})
				}
			}
			binding.recyclerViewGoods.adapter = childAdapter
			setPayTimeView(item)
		}

		fun toOrderDetail(oid: String?, status: String?) {
			val intent = Intent(mContext, OrderDetailActivity::class.java)
			// These extra keys must match the ones OrderDetailActivity reads.
			intent.putExtra("status", status)
			intent.putExtra("oid", oid)
			mContext.startActivity(intent)
		}

		private fun setPayTimeView(item: OrderNewBean?) {
			binding.llBottomBtn.visibility = View.VISIBLE
			// Any exception, such as a non-numeric expire_time, is swallowed. The views then keep
			// whatever state they had before, apart from the bottom bar being made visible.
			try {
				// expire_time is scaled by 1000 to compare with milliseconds. A missing value
				// becomes 0, which makes dTime negative and selects the ended branch.
				val endTime = (item?.info?.expire_time?.toLong() ?: 0L) * 1000
				val mCurrentTime = System.currentTimeMillis()
				val dTime = endTime - mCurrentTime
				if (dTime > 0) {
					binding.tvGoPay.setBackground(mContext.resources.getDrawable(R.drawable.bg_go_pay_btn_1))
					binding.txtStatus.text = defaultStatusText
					binding.txtCountdown.visibility = View.VISIBLE
					binding.tvGoPay.visibility = View.VISIBLE
					binding.txtCountdown.setTimes(dTime)
					// The guard keeps a countdown that is already running from being started again
					// or given a second listener.
					if (!binding.txtCountdown.isRun()) {
						binding.txtCountdown.start()
						binding.txtCountdown.setListener(object : TimerTextView.OnTimeListener {
							override fun onEnd() {
								// Only the button background changes when time runs out. The
								// status text and visibility switch only on the next bind, through
								// the else branch.
								binding.tvGoPay.setBackground(mContext.resources.getDrawable(R.drawable.bg_go_pay_btn))
							}
						})
					}
				} else {
					binding.tvGoPay.setBackground(mContext.resources.getDrawable(R.drawable.bg_go_pay_btn))
					binding.txtStatus.text = "活动结束　未支付取消"
					binding.txtCountdown.visibility = View.GONE
					binding.tvGoPay.visibility = View.GONE
				}
			} catch (e: Exception) {
			}
		}

		/**
		 * 图片预览
		 *
		 * @param item
		 * @param position
		 */
		fun previewImg(item: OrderNewBean.SkuListBean?, position: Int) {
			val picList = item?.commodity?.pic_list
			val dataList: ArrayList<ImageInfo> = ArrayList()
			dataList.clear()
			picList?.forEach {
				val imageInfo = ImageInfo()
				imageInfo.bigImageUrl = it
				dataList.add(imageInfo)
			}
			// An item without pictures opens nothing.
			if (dataList.isEmpty()) return
			val intent = Intent(mContext, ImagePreviewActivity::class.java)
			val bundle = Bundle()
			bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, dataList)
			// The preview always opens at the first picture, whatever position the caller passed.
			bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, 0)
			intent.putExtras(bundle)
			mContext.startActivity(intent)
			(mContext as Activity).overridePendingTransition(0, 0)
		}
	}

}
