/*
 * Splash screen that chooses the first real screen. onCreate closes at once if the task was only
 * brought to the front; otherwise it goes fullscreen, reads the isFirst flag and calls initData,
 * which posts an advertisement request (257) and a token request (987788898). The 257 reply stores
 * the advertisement bean and calls goToMain. After one second goToMain opens MainActivity or
 * StartActivity and passes the bean along. A 256 error opens MainActivity immediately.
 */
package com.ixronex.oranges.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixronex.oranges.R;
import com.ixronex.oranges.bean.LoginAdvertisBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchActivity extends Activity implements Handler.Callback {

    /**
     * Read from the data preferences under isFirst; it defaults to true when the key has never
     * been stored.
     */
    private boolean isFirst;
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;
    private static final String TAG = "LaunchActivity";

    @BindView(R.id.mRoot)
    LinearLayout mRoot;
    /**
     * Stays null unless a status-1 advertisement reply parses, and it is passed as an extra even
     * when null.
     */
    LoginAdvertisBean bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 已有任务被带到前台时不再重复初始化
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        //去掉顶部的状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lanuch);
        ButterKnife.bind(this);
        sp = getSharedPreferences("data", MODE_PRIVATE);
        edit = sp.edit();
        isFirst = sp.getBoolean("isFirst", true);
        initData();

    }

    HttpModeBase mHttpModeBase;
    public Context mContext;
    public Handler mHandler;
    public void initData() {
        mContext = this;
        // The Handler runs on the main looper with this activity as its Callback, so HTTP replies
        // reach handleMessage on the UI thread.
        mHandler = new Handler(mContext.getMainLooper(), this);
        mHttpModeBase = new HttpModeBase(this.mHandler, mContext);
        mHttpModeBase.xPost(257,UrlUtils.login_advertisement(),false);
        // handleMessage has no case for 987788898, so this activity ignores the reply to the token
        // request.
        mHttpModeBase.xPost(987788898, UrlUtils.flashToken(LoginUtil.getInfo("token")),false);
    }

    /**
     * 跳转到首页
     */
    private void goToMain() {
        // The one-second delay is posted on the root view rather than on mHandler.
        mRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A failed request may already have opened the next screen.
                if (isFinishing()) return;
                Intent intent;
                // Logged in leads to MainActivity; not logged in on a first launch leads to
                // StartActivity; not logged in on a later launch leads to MainActivity.
                if (LoginUtil.newIsLogin() != null) {
                    intent=new Intent(LaunchActivity.this, MainActivity.class);
                }else if (isFirst) {//没有登录且显示更新界面
                    intent=new Intent(LaunchActivity.this, StartActivity.class);

                } else {//非第一次启动
                    intent=new Intent(LaunchActivity.this, MainActivity.class);
                }
                intent.putExtra("LoginAdvertisBean",bean);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public boolean handleMessage(final Message msg) {
        JSONObject jsonObject;
        switch (msg.what) {
            case 256:
                String errormessage = (String) msg.obj;
                // A failed request opens MainActivity at once, without the delay or the ad bean,
                // unless the splash has already moved on.
                if (!isFinishing()) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                ToastUtil.show(mContext,errormessage);
                break;
        case 257:
            String mes = (String) msg.obj;
            try {
                jsonObject = new JSONObject(mes);
                if (jsonObject.optInt("status")==1){
                    String result = jsonObject.optString("result");
                    bean=FastJsonTools.getPerson(result,LoginAdvertisBean.class);
                }else {
                    ToastUtil.show(this,jsonObject.optString("message"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // goToMain runs even after a non-1 status or a JSON error, so the splash always moves
            // on; the bean keeps its earlier value, null if none was parsed.
            goToMain();
            break;


        }



        return false;
    }


}
