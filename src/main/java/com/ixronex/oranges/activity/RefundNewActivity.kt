/*
 * Shows refund orders in a swipeable pager with a tab strip of five status tabs, each page a
 * RefundItemFragment. initView reads the starting tab from the "pos" extra, styles the status bar
 * and toolbar, then builds the pages. The adapter reads fragmentList and titles, so initFragments
 * must fill both before it attaches the adapter and selects the starting page.
 */
package com.ixronex.oranges.activity

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import com.ixronex.oranges.R
import com.ixronex.oranges.base.BaseBindActivity
import com.ixronex.oranges.bean.TabBean
import com.ixronex.oranges.databinding.ActivityNewOrderBinding
import com.ixronex.oranges.fragment.RefundItemFragment
import com.gyf.barlibrary.ImmersionBar

class RefundNewActivity : BaseBindActivity<ActivityNewOrderBinding>() {


    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, RefundNewActivity::class.java))
        }
    }


    private var tab = 0
    override fun initView() {
        val intent = intent
        // A null intent or a missing extra both give 0; the value is not range-checked before it
        // is used as a page index.
        tab = intent?.getIntExtra("pos",0)?:0
        initBar()
        initTitle()
        initFragments()
    }

    private fun initTitle() {
        mBinding.toolbar.txtTitle.text = "售后订单"
        mBinding.toolbar.ivLeft.setOnClickListener {
            finish()
        }
    }

    private fun initBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .titleBarMarginTop(mBinding.toolbar.topId)
            .init()
    }

    private lateinit var titles: Array<String>
    private var fragmentList = ArrayList<Fragment>()
    /**
     * getItem, getCount and getPageTitle index fragmentList and titles with the same position, so
     * the two must stay the same length and order.
     */
    private val fragmentAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }

    private fun initFragments() {
        titles = arrayOf("全部", "申请中", "退货中", "已退货", "已退款")
        // Each TabBean pairs the id handed to its fragment with its title; the first tab passes a
        // null id, and the ids run "1", "2", "3", "5".
        val tabBeans: Array<TabBean> = arrayOf(
            TabBean(null, titles[0]),
            TabBean("1", titles[1]),
            TabBean("2", titles[2]),
            TabBean("3", titles[3]),
            TabBean("5", titles[4])
        )
        tabBeans.forEach {
            fragmentList.add(RefundItemFragment.newInstance(it.tabId))
        }
        mBinding.viewPager.adapter = fragmentAdapter
        mBinding.tabLayout.setViewPager(mBinding.viewPager, titles)
        // This runs after the adapter is attached, so the tab index read from "pos" selects a page
        // that already exists.
        mBinding.viewPager.setCurrentItem(tab,true)
    }

    override fun initData() {

    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_new_order
    }


}
