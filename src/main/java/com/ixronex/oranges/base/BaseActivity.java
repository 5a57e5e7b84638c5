/*
 * Gives every screen a Handler, an HttpModeBase tied to it and a progress HUD, then runs setup
 * through three abstract steps. Network replies come back through the Handler to handleMessage,
 * which subclasses override. Each instance is registered with AppManager for its lifetime, which
 * lets outLogin close every screen at once.
 */
package com.ixronex.oranges.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.ixronex.oranges.activity.LoginActivity;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ToastUtil;

import butterknife.ButterKnife;

/**
 * 界面基类：网络回复经 mHandler 送到 handleMessage（what = 请求码）
 */
public abstract class BaseActivity extends AppCompatActivity implements Handler.Callback, View.OnClickListener {

    public Context mContext;
    public Handler mHandler;
    public HttpModeBase mHttpModeBase;
    public SVProgressHUD svProgressHUD;
    public Intent it;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These fields are set before initContentView so subclasses can use them in all three
        // setup steps.
        mContext = this;
        mHandler = new Handler(this);
        mHttpModeBase = new HttpModeBase(mHandler, mContext);
        svProgressHUD = new SVProgressHUD(mContext);
        AppManager.addActivity(this);
        initContentView(savedInstanceState);
        // Binding must follow initContentView, because ButterKnife finds views in the layout that
        // call sets.
        ButterKnife.bind(this);
        initView();
        // initData runs after initView so it can fill views that are already found.
        initData();
    }

    public abstract void initContentView(Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initData();

    @Override
    public abstract void onClick(View v);

    @Override
    public boolean handleMessage(@Nullable Message msg) {
        // Returning false makes the Handler fall back to its own handleMessage when a subclass
        // does not handle the message.
        return false;
    }

    /** 未登录时打开登录页 */
    public boolean isLogin() {
        // A null result from newIsLogin is taken to mean that no user is logged in.
        if (LoginUtil.newIsLogin() == null) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        }
        return true;
    }

    /** 登录失效：清除登录信息，关闭所有界面并打开登录页 */
    public void outLogin() {
        LoginUtil.setLoginState(false);
        LoginUtil.setInfo("userid", "");
        LoginUtil.setInfo("token", "");
        LoginUtil.deleteUserBean("");
        ToastUtil.show(mContext, "登录已失效，请重新登录");
        // Every screen is finished, this one included, before the login screen is started from
        // this context.
        AppManager.finishAllActivity();
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Drops the messages already queued, so they are not handled after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        AppManager.removeActivity(this);
        super.onDestroy();
    }
}
