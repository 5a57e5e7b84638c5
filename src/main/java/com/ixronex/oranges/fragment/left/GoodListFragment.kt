/*
 * Shows a list of brands for one of two tabs, where tab 0 and tab 1 differ in empty tip, click
 * rules, shop entry code and copy button. initView reads the tab and wires the list, and initData
 * or onRefresh asks GoodsController for that tab's data. Replies come back through handleMessage
 * as JSON strings: code 20 fills the adapter and code 21 copies text to the clipboard. Tab 1 also
 * shows a one-time guide overlay pointing at the copy button once it becomes visible.
 */
package com.ixronex.oranges.fragment.left

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.alibaba.fastjson.JSON
import com.blog.www.guideview.GuideBuilder
import com.ixronex.oranges.Component.MessageComponent
import com.ixronex.oranges.R
import com.ixronex.oranges.activity.ShopActivity
import com.ixronex.oranges.adapter.GoodLeftAdapter
import com.ixronex.oranges.base.BaseBindFragment
import com.ixronex.oranges.bean.GoodBean
import com.ixronex.oranges.controllers.GoodsController
import com.ixronex.oranges.databinding.FragmentLeftLayoutBinding
import com.ixronex.oranges.util.AppSharefManager
import com.ixronex.oranges.util.ClipboardUtil
import com.ixronex.oranges.util.LinearlayoutItemDec
import com.ixronex.oranges.util.StringUtils
import com.ixronex.oranges.util.ToastUtil
import com.ixronex.oranges.util.intef.DrawOpenInterface

import org.json.JSONException
import org.json.JSONObject

class GoodListFragment : BaseBindFragment<FragmentLeftLayoutBinding>() {


    private var goodsController: GoodsController? = null
    private var mAdapter: GoodLeftAdapter? = null
    /**
     * Read from the "tab" argument in initView; newInstance is the path that sets it.
     */
    private var tab = 0

    override fun initView(v: View?) {
        super.initView(v)
        // With no arguments or no "tab" key this falls back to 0.
        tab = arguments?.getInt("tab", 0) ?: 0
        mBinding?.rlv?.layoutManager = LinearLayoutManager(mContext)
        mBinding?.rlv?.addItemDecoration(LinearlayoutItemDec(mContext, false, 15f))
        mAdapter = GoodLeftAdapter()
        mBinding?.rlv?.adapter = mAdapter
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            mAdapter?.getItem(position)?.run {
                itemClick(this)
            }
        }
        // Needs mHttpModeBase from the base class; initData and onRefresh do nothing until this
        // line has run.
        goodsController = GoodsController(mHttpModeBase)
        mBinding?.emptyLayout?.setEmptyTip(if (tab == 0) "没有正在直播的品牌" else "没有正在预告的品牌")
        mBinding?.emptyLayout?.executePendingBindings()

        // The copy button exists only on tab 1; on tab 0 it is hidden and fetchClipboardData is
        // unreachable from here.
        mBinding?.orderCopyBtn?.visibility = if (tab == 0) View.GONE else View.VISIBLE
        mBinding?.orderCopyBtn?.setOnClickListener {
            goodsController?.fetchClipboardData()
        }

    }

    private fun itemClick(bean: GoodBean) {
        // On tab 0 every item opens the shop, while on tab 1 only items whose isVisible is true
        // do; the others get a toast.
        if (bean.isVisible || tab == 0) {
            //跳转店铺内部卖家中心
            if (isLogin(mContext)) {
                val i = Intent(mContext, ShopActivity::class.java)
                i.putExtra("isFirstGo", "IS")
                i.putExtra("title", bean.name)
                i.putExtra("mid", if (tab == 0) "5" else "7")////品牌列表页进入时传5， 预告列表进入传7
                i.putExtra("bid", bean.id)
                // Request code 1; afterwards the host context is asked to change its drawer state,
                // but only if it implements DrawOpenInterface.
                startActivityForResult(i, 1)
                (context as? DrawOpenInterface)?.operateDrawState()
            }

        } else {
            ToastUtil.show(mContext, "商品不可预览，直播开始再来吧！")
        }
    }

    /**
     * msg.obj is cast to String, so a non-String payload for code 20 or 21 throws
     * ClassCastException; other codes fall through to the superclass unchanged.
     */
    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            20 -> {
                updateData(msg.obj as String)
            }
            21 -> {
                handleClipData(msg.obj as String)
            }
        }
        return super.handleMessage(msg)
    }

    private fun handleClipData(msgObj: String) {
        try {
            val obj = JSONObject(msgObj)
            if (obj.optInt("code") == 200) {
                // A 200 reply without data.content shows nothing at all; an empty content shows a
                // "no content" toast.
                if (obj.optJSONObject("data") != null && obj.optJSONObject("data").has("content")) {
                    val content = obj.optJSONObject("data").optString("content")
                    if (!StringUtils.isEmpty(content)) {
                        ClipboardUtil.saveTextToClipboard(mContext, content)
                        ToastUtil.show(mContext, "预告已复制，可直接去粘贴")
                    } else {
                        ToastUtil.show(mContext, "暂无内容")
                    }
                }

            } else {
                ToastUtil.show(mContext, obj.optString("message"))
            }

        } catch (e: JSONException) {
            e.message?.run {
                ToastUtil.show(mContext, this)
            }
        }
    }

    private fun updateData(msgObj: String) {
        try {
            val obj = JSONObject(msgObj)
            if (obj.optInt("code") == 200) {
                // If data or list is missing, the adapter keeps its previous items.
                if (obj.optJSONObject("data") != null && obj.optJSONObject("data").has("list")) {
                    val list = ArrayList<GoodBean>()
                    list.clear()
                    // fastjson may return null here, which becomes an empty list and so clears the
                    // adapter.
                    list.addAll(JSON.parseArray(obj.optJSONObject("data").optString("list"), GoodBean::class.java) ?: emptyList())
                    mAdapter?.setNewData(list)
                }

            } else {
                ToastUtil.show(mContext, obj.optString("message"))
            }
            // Runs after success and non-200 replies alike, and also in both catch blocks, so the
            // count and empty view follow every reply.
            updateEmptyView()
        } catch (e: JSONException) {
            updateEmptyView()
        } catch (e: com.alibaba.fastjson.JSONException) {
            updateEmptyView()
        }
    }

    private fun updateEmptyView() {
        // For example, 3 items format the count text with 3 and hide the empty layout, while 0
        // items show it. With no adapter the count is 0, yet null == 0 is false, so the layout
        // stays hidden.
        mBinding?.goodTypeTv?.text = getString(R.string.goods_count_type_tv, mAdapter?.itemCount ?: 0)
        mBinding?.emptyLayout?.root?.visibility =
            if (mAdapter?.itemCount == 0) View.VISIBLE else View.GONE
    }

    override fun initData() {
        goodsController?.fetchDrawData(tab)
    }

    fun onRefresh() {
        goodsController?.fetchDrawData(tab)
    }


    override fun onClick(v: View?) {

    }

    override fun setContentViewById(): Int = R.layout.fragment_left_layout


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Only tab 1 has the copy button, so only it schedules the guide, 1000 ms later on the
        // list view.
        if (isVisibleToUser && tab == 1) {
            mBinding?.rlv?.postDelayed(object : Runnable {
                override fun run() {
                    showGuideView()
                }
            }, 1000)
        }
    }

    private fun showGuideView() {
        val first = AppSharefManager.getInstance().isGuide
        // Returns early once isGuide is true; onDismiss below saves the copy-guide tag, so the
        // guide repeats until it is dismissed.
        if (first) { // 已经展示过，就直接返回
            return
        }

        // 创建 GuideBuilder
        val guideBuilder = GuideBuilder()
        // Highlights the copy button with overlay alpha 150, corner 20 and padding 5; outside
        // touches are not allowed.
        guideBuilder
            .setAlpha(150)
            .setHighTargetCorner(20)
            .setHighTargetPadding(5)
            .setTargetView(mBinding?.orderCopyBtn)
            .setHighTargetGraphStyle(0)
            .setOverlayTarget(false)
            .setOutsideTouchable(false)
        guideBuilder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() {

            }

            override fun onDismiss() {
                AppSharefManager.getInstance().saveCopyGuideTag(true) // 保存已经显示过的标识
            }
        })
        guideBuilder.addComponent(MessageComponent(R.drawable.ic_guide_prepare))

        val guide = guideBuilder.createGuide()
        guide.setShouldCheckLocInWindow(false)
        guide.show(activity)
    }

    companion object {
        @JvmStatic
        fun newInstance(tab: Int = 0) =
            GoodListFragment().apply {
                arguments = Bundle().apply {
                    putInt("tab", tab)
                }
            }
    }
}
