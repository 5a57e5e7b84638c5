/*
 * Shows one tab of refund records. Each instance reads a tab id and an optional type from its
 * arguments, creates a RefundController over the base class's mHttpModeBase, and switches it to
 * the inshort list when a type is given. Refresh and load-more go through the controller. The list
 * reply returns through handleMessage, where updateListData fills the adapter and advances the
 * controller's page. Item clicks open the order detail, edit a buyer remark in a popup, or jump to
 * the refund screen at a tab chosen from the status.
 */
package com.ixronex.oranges.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixronex.oranges.R
import com.ixronex.oranges.activity.OrderDetailActivity
import com.ixronex.oranges.activity.RefundNewActivity
import com.ixronex.oranges.adapter.RefundNewAdapter
import com.ixronex.oranges.base.BaseRefreshFragment
import com.ixronex.oranges.bean.BaseReponse
import com.ixronex.oranges.bean.RefundNewBean
import com.ixronex.oranges.controllers.RefundController
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder
import com.ixronex.oranges.util.JsonUtil
import com.ixronex.oranges.util.ListData
import com.ixronex.oranges.util.ToastUtil
import com.ixronex.oranges.util.intef.Callback
import com.ixronex.oranges.view.popupwindow.PopRemarks
import com.google.gson.reflect.TypeToken
import info.wangchen.simplehud.SimpleHUD

class RefundItemFragment : BaseRefreshFragment<RefundNewBean>(){

    private var tabId : String? = null

    private var type : String? = null

    private var currentBean: RefundNewBean? = null

    var refundController: RefundController? = null

    companion object {

        /**
         * Argument key for the type; any non-empty value turns on inShort mode.
         */
        private const val TYPE_IN_SHOT = ":in_shor"

        @JvmStatic
        fun newInstance(tab:String? = null,type : String? = null): RefundItemFragment {
            val fragment = RefundItemFragment()
            val args = Bundle()
            args.putString("tabId", tab)
            args.putString(TYPE_IN_SHOT, type)
            fragment.arguments = args
            return fragment
        }
    }


    override fun getRecyclerAdapter(): BaseQuickAdapter<RefundNewBean, *> {
        return RefundNewAdapter()
    }


    /**
     * The controller, tab id and mode are set before super.initView runs, so they already exist
     * during the base class's setup.
     */
    override fun initView(v: View?) {
        refundController = RefundController(mHttpModeBase)

        tabId = arguments?.getString("tabId")

        type = arguments?.getString(TYPE_IN_SHOT)

        refundController?.inShort = !TextUtils.isEmpty(type)

        super.initView(v)
    }


    override fun initData() {
        super.initData()
        // Child clicks store the tapped item in currentBean and dispatch on the view id; other
        // child views do nothing.
        mAdapter?.setOnItemChildClickListener { _, view, position ->
            mAdapter?.getItem(position)?.let { bean ->
                currentBean = bean
                when{
                    view != null && view.id == R.id.tv_modify -> modify(bean, position)
                    view != null && view.id == R.id.goods_status_tv -> jumpTabRefund(bean.after_info?.status)
                    else -> {}
                }
            }
        }
        // Whole-row clicks open the order detail, passing the sale number as oid and the sku
        // status.
        mAdapter?.setOnItemClickListener { _, _, position ->
            val bean = mAdapter?.getItem(position)
            if (bean != null) {
                toOrderDetail(bean.sku_sale_no, bean.sale_sku_info?.status)
            }
        }

    }

    /**
     * Acts only in inShort mode, or when no controller exists; otherwise the click is ignored.
     */
    private fun  jumpTabRefund(status:String?){
        if (refundController != null && !refundController!!.inShort){
            return
        }

        // Codes "1" to "5" map to the tab with the same index; anything else, null included, gives
        // tab 0.
        val i = when(status){
            "1"->  1
            "2"->  2
            "3"->  3
            "4"->  4
            "5"->  5
            else->  0
        }
        val intent = Intent(mContext, RefundNewActivity::class.java)
        intent.putExtra("pos", i)
        mContext.startActivity(intent)
        // The current activity is closed once RefundNewActivity has been started.
        activity?.finish()
    }


    private fun modify(item: RefundNewBean, position: Int) {

        // The popup opens with the item's current buyer remark.
        PopRemarks.getInstance().showRemakAdd(activity, position, position,null,item.sale_buyer?.remark, fragmentManager, object : PopRemarks.OnRemarksListener {

                    override fun onModifyNote(i: Int, i1: Int, s: String?, holder: BaseRecyclerHolder?) {
                        // The sale number and the remark both use the item captured when the popup opened.
                        refundController?.modifyNote(mContext,item.sku_sale_no,s,object : Callback<String?>{

                            // Runs only after the server reports success. It stores the sent
                            // remark on the item and redraws only that row.
                            override fun onCall(t: String?) {
                                item.sale_buyer?.remark = t
                                mAdapter?.notifyItemChanged(position)
                            }
                        })
                    }
                }
            )

    }

    private fun toOrderDetail(oid1: String?, status: String?) {
        val intent = Intent(mContext, OrderDetailActivity::class.java)
        intent.putExtra("status", status)
        intent.putExtra("oid", oid1)
        mContext.startActivity(intent)
    }

    /**
     * Sets the tab id as the status filter on every refresh; progress shows only when the refresh
     * was not automatic.
     */
    override fun fetchDataRefreshing(isAutoRefresh: Boolean) {
        refundController?.status = tabId
        refundController?.refresh(!isAutoRefresh)
    }

    override fun loadMoreData() {
        refundController?.loadMoreData()
    }

    /**
     * Manual reload that always shows progress and keeps the last status filter that was set.
     */
    fun onRefresh() {
        refundController?.refresh(true)
    }

    /**
     * Every message, handled here or not, is also passed to the base class afterwards.
     */
    override fun handleMessage(msg: Message?): Boolean {
        when(msg?.what){
            RefundController.REFUND_LIST_REQUEST_CODE->{
                updateListData(msg!!.obj as String)
            }
            // Dismisses the progress HUD and shows the text carried in obj.
            256->{
                SimpleHUD.dismiss()
                ToastUtil.show(mContext, msg!!.obj as String)
            }
        }
        return super.handleMessage(msg)
    }


    private fun updateListData(jsonData : String){
        try {
            val bean = JsonUtil.fromJson(jsonData, object : TypeToken<BaseReponse<ListData<RefundNewBean>>>(){})
            if (bean != null && bean.isSuccess) {
                val listBean = bean.data.list

                // Page 1 replaces the adapter data and later pages append. Example: after a
                // refresh, 15 items replace the list and pageIndex becomes 2, so the next
                // load-more asks for page 2.
                if (refundController!= null && refundController!!.pageIndex == 1) {
                    mAdapter?.setNewData(listBean)
                } else {
                    mAdapter?.addData(listBean )
                }

                if (listBean != null){
                    // Advances only on a full page. For example, 7 items on page 2 leave pageIndex
                    // at 2 and end load-more.
                    if (listBean.size >= RefundController.PAGE_SIZE){
                        refundController?.addPageIndex()
                    }
                    // Load-more stays enabled only while full pages of PAGE_SIZE arrive; a null
                    // list skips both steps.
                    finishLoadMore(if (listBean.size < RefundController.PAGE_SIZE) false else true)
                }
            } else {
                ToastUtil.show(mContext, bean?.message)
            }
        } catch (e: Exception) {
            // Any exception while parsing or updating shows this generic failure toast.
            ToastUtil.show(mContext, "订单数据获取失败")
        } finally {
            // Runs on every path, including parse errors and failed responses.
            updateEmptyAndRefresh()
        }

    }

}
