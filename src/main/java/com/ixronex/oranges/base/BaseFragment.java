/*
 * Gives fragments the same Handler, HttpModeBase and HUD setup as BaseActivity, made when the
 * fragment attaches, plus a fixed order for view creation. onCreateView inflates through
 * inflateView, binds ButterKnife, then calls initBundle with the arguments, initView and initData
 * in that order. Two flags gate lazyLoad so that it runs once per created view, at the first
 * moment the view exists and the fragment is marked visible.
 */
package com.ixronex.oranges.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.ixronex.oranges.activity.LoginActivity;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.LoginUtil;

import butterknife.ButterKnife;

/**
 * 碎片基类：网络回复经 mHandler 送到 handleMessage；界面可见且视图已建好时调用一次 lazyLoad
 */
public abstract class BaseFragment extends Fragment implements Handler.Callback, View.OnClickListener {

    public Context mContext;
    public Handler mHandler;
    public HttpModeBase mHttpModeBase;
    public SVProgressHUD svProgressHUD;
    public View layoutView;
    public Intent it;
    private boolean isPrepared;
    private boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // These are made anew on every attach, so a reattached fragment gets a fresh Handler and
        // HttpModeBase for its new context.
        mHandler = new Handler(this);
        mHttpModeBase = new HttpModeBase(mHandler, mContext);
        svProgressHUD = new SVProgressHUD(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView = inflateView(inflater, container);
        ButterKnife.bind(this, layoutView);
        // Arguments are read before initView so views can be set up from them. getArguments is
        // null when no arguments were set.
        initBundle(getArguments());
        initView(layoutView);
        initData();
        return layoutView;
    }

    /** 按 setContentViewById 建出根视图 */
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(setContentViewById(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In a ViewPager this can arrive before the view exists. isPrepared then holds loading
        // back until onViewCreated calls tryLazyLoad again.
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // For example, a pager page made off-screen reaches onViewCreated with a false hint and
        // waits; swiping to it sets the hint to true and loads once. A fragment that is never
        // given a hint counts as visible, so it loads in onViewCreated.
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        // Resetting both flags makes lazyLoad run again for the next view after the old one is
        // torn down.
        isLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // mHandler is made only in onAttach, hence the null check.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    protected abstract int setContentViewById();

    protected void initBundle(Bundle bundle) {
    }

    protected void initView(View view) {
    }

    protected abstract void initData();

    /** 第一次对用户可见时调用 */
    protected void lazyLoad() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean handleMessage(@Nullable Message msg) {
        return false;
    }

    protected void showNodata(String message) {
    }

    protected void goneNodata() {
    }

    /** 未登录时打开登录页 */
    public boolean isLogin(Context context) {
        // Starts the login screen from the given context rather than from the fragment.
        if (LoginUtil.newIsLogin() == null) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        return true;
    }
}
