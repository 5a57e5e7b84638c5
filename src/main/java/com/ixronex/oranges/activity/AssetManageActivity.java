/*
 * Shows the user's balance and decides what the withdraw button does. initData requests the
 * balance, and handleMessage stores the amount together with a withdraw flag, a verification
 * status and a server message. onClick reads that stored state to open withdrawal, send the user
 * to real-name verification, or show a message. Both screens start with request code 4096, and a
 * RESULT_OK from either closes this screen too.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资产管理
 */
public class AssetManageActivity extends BaseActivity {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_yue)
    TextView txtYue;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_asset_manage);
    }

    @Override
    public void initView() {
        txtTitle.setText("资产管理");
    }

    @Override
    public void initData() {
        getMyBalance();
    }

    private void getMyBalance() {
        // handleMessage handles the reply as case 257.
        mHttpModeBase.xPost(257, UrlUtils.my_balance(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);
    }

    /**
     * Stays null until a balance reply arrives, so earlier taps fall through to the else branch.
     */
    private String withdraw_state;  //提现按钮是否可用    1：可用
    /**
     * Text shown when withdrawing is not allowed. It comes from the reply's msg or from a
     * load-failure text.
     */
    private String send_msg;
    /**
     * -2 is the value before any reply and matches none of the cases below, so a tap then does
     * nothing.
     */
    int status = -2;         // 认证状态   -1；未认证   0：待审核  1：通过  2：失败

    @OnClick({R.id.iv_left, R.id.txt_tixian})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_tixian:
                // Only "1" allows withdrawing, and status then picks the action. -1 and 2 open
                // verification, 0 only shows a toast, and 1 opens the withdraw screen.
                if ("1".equals(withdraw_state)) {
                    switch (status) {
                        case -1:
                            ToastUtil.show(mContext, "暂未认证，无法提现");
                            Intent intent = new Intent(mContext, AuthRealNameActivity.class);
                            startActivityForResult(intent, 4096);
                            break;
                        case 0:
                            ToastUtil.show(mContext, "认证审核中，无法提现");
                            break;
                        case 1:
                            Intent intent1 = new Intent(mContext, TixianActivity.class);
                            startActivityForResult(intent1, 4096);

                            break;

                        case 2:
                            intent = new Intent(mContext, AuthRealNameActivity.class);
                            startActivityForResult(intent, 4096);
                            ToastUtil.show(mContext, "认证失败，无法提现");
                            break;
                    }
                }else {
                    ToastUtil.show(mContext, send_msg);

                }
                break;
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 256 carries an error text. send_msg is also set so that a later withdraw tap
            // explains the failure.
            case 256:
                String content = (String) msg.obj;
                send_msg = "余额加载失败，请稍后重试";
                ToastUtil.show(mContext, content);
                break;
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // With status 1 and a non-empty result, the balance, status, withdraw flag and
                    // message are all replaced. optInt gives 0 when status is missing, which reads
                    // as pending review. With status 1 and an empty result, nothing changes.
                    if (jsonObject.optInt("status") == 1) {
                        if (!TextUtils.isEmpty(jsonObject.optString("result"))) {
                            JSONObject result = new JSONObject(jsonObject.optString("result"));
                            txtYue.setText(result.optString("my_balance"));
                             status = result.optInt("status");
                             withdraw_state = result.optString("withdraw_state");
                             send_msg = result.optString("msg");

                        }
                    } else {
                        send_msg = "余额加载失败，请稍后重试";
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    send_msg = "余额加载失败，请稍后重试";
                    ToastUtil.show(mContext, send_msg);
                }
                break;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from either the verification or the withdraw screen under 4096 finishes this
        // screen as well.
        if (resultCode == RESULT_OK && requestCode == 4096) {
            finish();
        }
    }
}
