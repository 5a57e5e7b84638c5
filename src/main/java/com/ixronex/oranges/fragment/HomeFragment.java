/*
 * Fragment that only inflates the fragment_index layout; its view setup, click handling and data
 * loading hooks are all empty.
 */
package com.ixronex.oranges.fragment;

import android.view.View;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseFragment;

public class HomeFragment extends BaseFragment {

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {

    }
}
