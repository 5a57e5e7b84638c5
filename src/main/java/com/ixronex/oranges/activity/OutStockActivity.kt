/*
 * Hosts one RefundItemFragment under a fixed tag in frame_container and shows it under an
 * out-of-stock title. showRefundFragment reuses a fragment already registered under TAG, for
 * example after the activity is recreated, and otherwise adds a new one. initData posts a refresh
 * to that fragment half a second later.
 */
package com.ixronex.oranges.activity

import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentManager

import com.ixronex.oranges.R
import com.ixronex.oranges.base.BaseBindActivity
import com.ixronex.oranges.databinding.ActivityOutOfStockBinding
import com.ixronex.oranges.fragment.RefundItemFragment
import com.gyf.barlibrary.ImmersionBar

class OutStockActivity : BaseBindActivity<ActivityOutOfStockBinding>() {

    companion object {
        const val TAG = "OutStockActivity:fragment"
        @JvmStatic
        fun open(context: Context) {
            val starter = Intent(context, OutStockActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun initView() {
        initBar()
        val fragmentManager: FragmentManager = supportFragmentManager
        refundItemFragment = showRefundFragment(fragmentManager)
    }

    private fun initBar() {
        mBinding.toolbar.txtTitle.text = "平台缺货"
        mBinding.toolbar.ivLeft.setOnClickListener { finish() }

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .titleBarMarginTop(mBinding.toolbar.topId)
                .init()
    }
    var refundItemFragment: RefundItemFragment? = null

    override fun initData() {
        window.decorView.postDelayed({
            // Does nothing if refundItemFragment is still null when the delayed task runs.
            refundItemFragment?.onRefresh()
        }, 500)
    }
    private fun showRefundFragment(fragmentManager: FragmentManager): RefundItemFragment {
        var refundItemFragment = findRefundFragment(fragmentManager)
        // No fragment is registered under TAG, so a new one is created and added.
        if (refundItemFragment == null) {
            refundItemFragment = RefundItemFragment.newInstance(null, TAG)
            // commitNow attaches the fragment at once rather than at a later frame, so it is in
            // place when this method returns.
            fragmentManager.beginTransaction()
                    .add(R.id.frame_container, refundItemFragment, TAG)
                    .commitNow()
        }
        return refundItemFragment
    }

    private fun findRefundFragment(fragmentManager: FragmentManager): RefundItemFragment? {
        // Returns null when no fragment is registered under TAG.
        return fragmentManager.findFragmentByTag(TAG) as RefundItemFragment?
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_out_of_stock
    }
}
