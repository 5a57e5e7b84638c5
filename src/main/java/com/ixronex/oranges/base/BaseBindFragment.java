/*
 * Replaces BaseFragment's plain inflation with data binding. mBinding is set and its root becomes
 * layoutView before ButterKnife, initView and initData run.
 */
package com.ixronex.oranges.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * DataBinding 碎片基类：setContentViewById 须是数据绑定布局
 */
public abstract class BaseBindFragment<B extends ViewDataBinding> extends BaseFragment {

    public B mBinding;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // The root is not attached here; the fragment manager adds the returned view to container.
        mBinding = DataBindingUtil.inflate(inflater, setContentViewById(), container, false);
        return mBinding.getRoot();
    }
}
