/*
 * Builds a list fragment from one fixed layout that holds a SmartRefreshLayout and a RecyclerView;
 * subclasses supply the adapter and the data fetching. initView registers the fragment as the
 * refresh and load-more listener, sets the custom header and configures the RecyclerView. The
 * first fetch runs from either initData or lazyLoad, as isNedLazyLoad chooses. A pull calls
 * fetchDataRefreshing(true), and a load-more gesture calls loadMoreData. Subclasses end each load
 * through updateEmptyAndRefresh or finishLoadMore.
 */
package com.ixronex.oranges.base

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixronex.oranges.R
import com.ixronex.oranges.databinding.BaseRefreshCommonLayoutBinding
import com.ixronex.oranges.widgets.CustomRefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * describe : 封装SmartRefreshLayout结合RecyclerView的BaseRefreshFragment基类
 */
abstract class BaseRefreshFragment<T> : BaseBindFragment<BaseRefreshCommonLayoutBinding>(), OnRefreshListener,
    OnLoadMoreListener {
    /**
     * Assigned once in initRecyclerView from getRecyclerAdapter, so it is null until initView has
     * run.
     */
    var mAdapter: BaseQuickAdapter<T, out BaseViewHolder>? = null

    override fun setContentViewById(): Int {
        return R.layout.base_refresh_common_layout
    }

    override fun initView(v: View?) {
        super.initView(v)
        initSmartRefresh()
        initRecyclerView()
    }

    private fun initSmartRefresh() {
        mBinding?.refreshLayout?.setOnRefreshListener(this)
        mBinding?.refreshLayout?.setOnLoadMoreListener(this)
        mBinding?.refreshLayout?.setRefreshHeader(CustomRefreshHeader(mContext))
    }
    private fun initRecyclerView() {
        val recyclerView = mBinding?.recyclerView
        (recyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // After change animations are switched off, the animator is dropped altogether, so item
        // updates appear without animation.
        recyclerView?.itemAnimator = null
        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = getRecyclerViewLayoutManager()
        getItemDecoration()?.let { recyclerView?.addItemDecoration(it) }
        mAdapter = getRecyclerAdapter()
        if (mAdapter == null) throw IllegalStateException("you must init getRecyclerAdapter before using mAdapter")
        recyclerView?.adapter = mAdapter
    }

    /**
     * Only one of initData and lazyLoad fetches: with the default true the fetch waits for
     * lazyLoad, and with false it runs here.
     */
    override fun initData() {
        if (isNedLazyLoad())
            return
        fetchDataRefreshing()
    }
    override fun lazyLoad() {
        super.lazyLoad()
        if (!isNedLazyLoad())
            return
        fetchDataRefreshing()
    }
    // 是否使用懒加载
    open fun isNedLazyLoad(): Boolean {
        return true
    }
    // 加载RecyclerAdapter
    protected abstract fun getRecyclerAdapter(): BaseQuickAdapter<T, out BaseViewHolder>
    // 加载数据
    protected abstract fun fetchDataRefreshing(isAutoRefresh: Boolean = false)
    // 加载更多 子类实现
    protected abstract fun loadMoreData()
    // RecyclerViewLayoutManager
    open fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(activity)
    }
    // 可重写方法添加RecyclerView ItemDecoration
    open fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }
    override fun onRefresh(refreshlayout: RefreshLayout) {
        fetchDataRefreshing(true)
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadMoreData()
    }
    // 加载完成
    open fun cancelRefresh() {
        mBinding?.refreshLayout?.finishRefresh(true)
    }
    /**
     * true clears any earlier no-more-data state and ends loading; false ends loading and marks
     * that no more data exists.
     */
    protected fun finishLoadMore(enableLoadMore: Boolean) {
        if (enableLoadMore) {
            mBinding?.refreshLayout?.setNoMoreData(false)
            mBinding?.refreshLayout?.finishLoadMore()
        } else {
            mBinding?.refreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }
    // 更新列表空数据
    protected fun updateEmptyAndRefresh() {
        // 加载完成
        cancelRefresh()
        // 重置没有更多数据
        finishLoadMore(true)
        // Empty only when an adapter holds zero items: 0 items shows the nodata view, 3 items
        // hides it, and a null adapter also hides it.
        val empty = (mAdapter != null) && (mAdapter!!.itemCount == 0)
        mBinding?.nodata?.visibility = if (empty) View.VISIBLE else View.GONE
    }
}
