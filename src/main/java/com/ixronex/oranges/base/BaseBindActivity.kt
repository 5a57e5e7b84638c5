/*
 * Sets an activity's content view through data binding from the layout id a subclass supplies,
 * keeping the generated binding in mBinding.
 */
package com.ixronex.oranges.base

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.View

/**
 * describe : DataBinding 架构Activity基类
 */
abstract class BaseBindActivity<B : ViewDataBinding> : BaseActivity() {

    lateinit var mBinding: B

    override fun initContentView(savedInstanceState: Bundle?) {
        // mBinding is lateinit, so reading it before this override runs throws.
        mBinding = DataBindingUtil.setContentView(this, requestLayoutId())
        if (mBinding == null) throw IllegalArgumentException("mBinding init fail ,please check your layoutId")
    }
    abstract fun requestLayoutId(): Int
    override fun onClick(v: View?) {}
}
