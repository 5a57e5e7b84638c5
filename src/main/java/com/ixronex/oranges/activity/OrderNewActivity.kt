/*
 * Shows the user's orders as six swipeable tabs, each a fragment filtered by an order status id,
 * with a toolbar search whose results are shown in the first tab. initView reads the starting tab,
 * styles the status bar and toolbar, then builds titles and fragments before attaching the adapter
 * and tab strip, because getItem and getPageTitle read fragmentList and titles. The search dialog
 * callback switches to page 0 and, after a short delay, passes the query to that page's fragment
 * through fetchByFuzzy.
 */
package com.ixronex.oranges.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.view.View

import com.ixronex.oranges.R
import com.ixronex.oranges.base.BaseBindActivity
import com.ixronex.oranges.bean.TabBean
import com.ixronex.oranges.bean.event.OrderRefreshEvent
import com.ixronex.oranges.databinding.ActivityNewOrderBinding
import com.ixronex.oranges.fragment.OrderItemFragment
import com.ixronex.oranges.fragment.OrderItemUnPayFragment
import com.ixronex.oranges.widgets.OrderChooseView
import com.gyf.barlibrary.ImmersionBar

/**
 * 订单
 */
class OrderNewActivity: BaseBindActivity<ActivityNewOrderBinding>() {
    companion object {
        @JvmStatic
        fun open(context: Context) {
            val starter = Intent(context, OrderNewActivity::class.java)
            context.startActivity(starter)
        }
    }

    private var tab = 0
    override fun initView() {
        // The "pos" extra picks the starting tab, falling back to 0 when the intent or extra is
        // missing; open() never sets it, so launches through open() start on tab 0.
        tab = intent?.getIntExtra("pos",0) ?: 0
        initBar()
        setTxtTitleDrawable()
        initTitle()
        // Must run before the adapter and tab strip are wired below, since titles is lateinit and
        // setViewPager reads it.
        initFragments()

        mBinding.viewPager.adapter = fragmentAdapter
        mBinding.tabLayout.setViewPager(mBinding.viewPager, titles)

        mBinding.viewPager.offscreenPageLimit = 1
        // tab should lie in 0..5 to match getCount.
        mBinding.viewPager.setCurrentItem(tab,true)
    }


    private fun initTitle() {
        mBinding.toolbar.txtTitle.text = "我的订单"
        mBinding.toolbar.ivLeft.setOnClickListener { finish() }
        mBinding.toolbar.txtRight.visibility =View.VISIBLE
        mBinding.toolbar.txtRight.setOnClickListener {
            OrderChooseView.showBillDialog(
                    mContext,
                    supportFragmentManager,
            object : OrderChooseView.OrderSelectInterface<String> {
                override fun selectItem(t: String,type:String?) {
                    mBinding.viewPager.setCurrentItem(0)
                    if (mBinding.viewPager.currentItem == 0) {
                        mBinding.toolbar.txtTitle.text = "查询结果"
                        // instantiateItem returns the fragment the adapter holds for page 0,
                        // creating it if needed; the cast holds because initFragments puts an
                        // OrderItemFragment first, and the 300 ms delay lets the page switch
                        // settle before the query runs.
                        mHandler.postDelayed({(fragmentAdapter.instantiateItem(mBinding.viewPager, 0) as OrderItemFragment).fetchByFuzzy(OrderRefreshEvent(t,type)) }, 300)
                    }
                }
            })
        }
    }

    private fun initBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .titleBarMarginTop(mBinding.toolbar.topId)
                .init()
    }
    private fun setTxtTitleDrawable() {
        val drawable: Drawable? = ContextCompat.getDrawable(mContext, R.drawable.ic_query)
        drawable?.let {
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // intrinsic minimum size first.
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
            DrawableCompat.setTint(it, resources.getColor(R.color.text_33))
            mBinding.toolbar.txtRight.setCompoundDrawables(null, null, it, null)
        }
    }

    private fun initFragments(){
        titles = arrayOf("全部","待付款","待发货","已出库","待收货","已完成")
        // Each TabBean pairs a status id with its title: tab 0 has a null id, and tabs 1 to 5 use
        // "1", "3", "5", "6" and "7".
        tabTitles = arrayOf(TabBean(null,titles[0]),TabBean("1",titles[1]), TabBean("3",titles[2]), TabBean("5",titles[3]),TabBean("6",titles[4]),TabBean("7",titles[5]))
        fragmentList.clear()
        fragmentList.add(OrderItemFragment.newInstance(tabTitles[0].tabId))
        // The unpaid tab uses its own fragment type, with the literal "1" matching tabTitles[1].
        fragmentList.add(OrderItemUnPayFragment.newInstance("1"))
        fragmentList.add(OrderItemFragment.newInstance(tabTitles[2].tabId))
        fragmentList.add(OrderItemFragment.newInstance(tabTitles[3].tabId))
        fragmentList.add(OrderItemFragment.newInstance(tabTitles[4].tabId))
        fragmentList.add(OrderItemFragment.newInstance(tabTitles[5].tabId))
    }
    private lateinit var tabTitles: Array<TabBean>
    private lateinit var titles: Array<String>
    protected var fragmentList = ArrayList<Fragment>()

    /**
     * getCount is fixed at 6, so fragmentList and titles must both keep exactly six entries in the
     * same order.
     */
    private val fragmentAdapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }
        override fun getCount(): Int {
            return 6
        }
        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initData() {

    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_new_order
    }
}
