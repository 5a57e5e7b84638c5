/*
 * Shows a bottom-gravity dialog that lists goods and reports the one the user taps.
 * showDialogFragment wraps this fragment in a CommonDialogFragment, handing it the preselected id
 * and the listener. initView builds the list and creates the GoodsController, and initData then
 * asks it for data. The reply arrives through handleMessage and is parsed by updateData.
 * searchSelectPosition marks the earlier choice and loads the adapter, and updateEmptyView
 * refreshes the count and empty state. A tap selects the row, notifies the listener and closes the
 * dialog.
 */
package com.ixronex.oranges.fragment.shop

import android.os.Message
import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixronex.oranges.R
import com.ixronex.oranges.adapter.GoodChooseAdapter
import com.ixronex.oranges.base.BaseBindFragment
import com.ixronex.oranges.bean.GoodBean
import com.ixronex.oranges.controllers.GoodsController
import com.ixronex.oranges.databinding.DialogChooseGoodsTypeBinding
import com.ixronex.oranges.util.ToastUtil
import com.orange.dialog.CommonDialogFragment

import org.json.JSONException
import org.json.JSONObject

class ChooseShopTypeFragment : BaseBindFragment<DialogChooseGoodsTypeBinding>() {

    private var goodsController: GoodsController? = null
    private var chooseId: String = ""
    private var mAdapter: GoodChooseAdapter? = null

    companion object {
        @JvmStatic
        fun showDialogFragment(supportManager: FragmentManager, chooseId: String, itemChooseListener: ItemChooseListener<GoodBean>?) {
            val commonDialog = CommonDialogFragment.Builder().setGravity(Gravity.BOTTOM).build()
            val dialogFragment = ChooseShopTypeFragment()
            // Both fields are set before showFragment, so they are already in place when initView
            // and initData run.
            dialogFragment.itemChooseListener = itemChooseListener
            dialogFragment.chooseId = chooseId
            commonDialog.showFragment(supportManager, dialogFragment)
        }
    }

    override fun setContentViewById(): Int = R.layout.dialog_choose_goods_type

    override fun initView(v: View?) {
        super.initView(v)

        mBinding?.rlv?.run {
            layoutManager = LinearLayoutManager(mContext)
        }
        mAdapter = GoodChooseAdapter()
        mBinding?.rlv?.adapter = mAdapter

        // The listener receives the item before the dialog is dismissed.
        mAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            mAdapter?.getItem(position)?.let {
                mAdapter?.notifySelectPosition(position)
                itemChooseListener?.onSelect(it)
                CommonDialogFragment.dismiss(this@ChooseShopTypeFragment)
            }
        }
        mBinding?.close?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                CommonDialogFragment.dismiss(this@ChooseShopTypeFragment)
            }
        })

        // initData relies on this controller, so initView must run first; otherwise the safe call
        // in initData does nothing.
        goodsController = GoodsController(mHttpModeBase)

    }

    override fun handleMessage(msg: Message?): Boolean {

        when (msg?.what) {

            // Only what == 20 is handled here, and obj must be a String or the cast throws.
            20 -> updateData(msg.obj as String)

        }

        // Every message is still passed to super, including the one handled above.
        return super.handleMessage(msg)

    }

    private fun updateData(obj: String) {

        try {
            val json = JSONObject(obj)
            // Other codes show the server message. In every branch, including malformed JSON from
            // either parser, the adapter keeps its previous items unless a "list" was parsed, and
            // updateEmptyView still runs.
            if (json.optInt("code") == 200) {
                val dataJson = json.optJSONObject("data")
                if (dataJson != null && dataJson.has("list")) {
                    val goodsList = mutableListOf<GoodBean>()
                    goodsList.clear()
                    // A null result from parseArray becomes an empty list, which then shows the
                    // empty layout.
                    goodsList.addAll(JSON.parseArray(dataJson.optString("list"), GoodBean::class.java) ?: emptyList())
                    searchSelectPosition(goodsList)
                }
            } else {
                ToastUtil.show(mContext, json.optString("message"))
            }
            updateEmptyView()
        } catch (e: JSONException) {
            updateEmptyView()
        } catch (e: com.alibaba.fastjson.JSONException) {
            updateEmptyView()
        }
    }

    private fun searchSelectPosition(data: List<GoodBean>) {

        //寻找之前选中的item的位置
        var selectPosition = -1

        data.let {
            // With duplicate ids the last match wins. If nothing matches, the position stays -1.
            // For example, chooseId "b" with ids [a, b, c] gives 1.
            for (index in 0 until it.size) {
                val item = data[index]
                if (chooseId == item.id) {
                    selectPosition = index
                }

            }
        }
        mAdapter?.selectPosition = selectPosition
        mAdapter?.setNewData(data)

    }

    private fun updateEmptyView() {
        // The count falls back to 0 when there is no adapter.
        mBinding?.countGoodsTypeTv?.text = getString(R.string.goods_count_type_tv, mAdapter?.itemCount ?: 0)
        // With a null adapter, null == 0 is false, so the empty layout is hidden rather than
        // shown.
        mBinding?.emptyLayout?.root?.visibility = if (mAdapter?.itemCount == 0) View.VISIBLE else View.GONE
    }

    private var itemChooseListener: ItemChooseListener<GoodBean>? = null

    interface ItemChooseListener<T>{
        fun onSelect(t:T)
    }

    override fun initData() {

        mBinding?.emptyLayout?.emptyTip = "没有正在直播的品牌"
        mBinding?.emptyLayout?.executePendingBindings()



        goodsController?.fetchDrawData(0)


    }

}
