/*
 * Resets a forgotten password by email in two steps. Tapping txt_code posts a code request (258)
 * for the entered email. A 258 reply with status 1 stores the returned result in code and starts a
 * 60-second countdown that disables txt_code and shows the seconds left. Tapping txt_confirm
 * checks that all four fields are filled and that the trimmed passwords match. It then posts
 * request 257 with the email, the entered code, the trimmed password and the stored code. A 257
 * reply with status 1 shows a success toast and closes the screen; 256 messages carry an error
 * text shown as a toast.
 */
package com.ixronex.oranges.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_repeat)
    EditText etPwdRepeat;
    /**
     * Created in initView, so it exists before any code reply can start it.
     */
    private TimeCount time;
    /**
     * Empty until a code request succeeds. find_pwd receives it as its last argument, so
     * confirming before then sends an empty string.
     */
    private String code = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_pwd);
    }

    @Override
    public void initView() {
        txtTitle.setText("忘记密码");
        // 60000 ms with 1000 ms ticks gives about sixty one-second updates of txtCode.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from writing to txtCode once the activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                String error = (String) msg.obj;
                ToastUtil.show(mContext, error);
                break;
            case 258:
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    if (json.optInt("status") == 1) {
                        ToastUtil.show(mContext, json.optString("message"));
                        // The result field is kept and sent back with the reset request.
                        code = json.optString("result");
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves txtCode clickable.
                        time.start();
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 257:
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    if (json.optInt("status") == 1) {
                        // On success a fixed message is shown and the screen closes. On failure
                        // the server message is shown and the form stays open.
                        ToastUtil.show(mContext, "找回密码成功");
                        finish();
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
        return false;
    }

    @OnClick({R.id.iv_left, R.id.txt_code, R.id.txt_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_code:
                if (StringUtils.isEmpty(etEmail.getText().toString())) {
                    ToastUtil.show(mContext, "请输入邮箱账号");
                    return;
                }
                // Only the email is checked before sending; the other arguments are fixed.
                mHttpModeBase.xPost(258, UrlUtils.security_code_get(2, 3, "", etEmail.getText().toString()), true);
                break;
            case R.id.txt_confirm:
                if (StringUtils.isEmpty(etEmail.getText().toString())) {
                    ToastUtil.show(mContext, "请输入邮箱账号");
                    return;
                }
                if (StringUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.show(mContext, "请输入验证码");
                    return;
                }
                if (StringUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUtil.show(mContext, "请输入密码");
                    return;
                }
                if (StringUtils.isEmpty(etPwdRepeat.getText().toString())) {
                    ToastUtil.show(mContext, "请重复密码");
                    return;
                }
                // Both passwords are trimmed before comparing, so "abc " and "abc" match. The
                // trimmed password is the one sent.
                if (!etPwdRepeat.getText().toString().trim().equals(etPwd.getText().toString().trim())) {
                    ToastUtil.show(mContext, "密码不匹配");
                    return;
                }
                mHttpModeBase.xPost(257, UrlUtils.find_pwd(2, "", etCode.getText().toString(), etEmail.getText().toString(), etPwd.getText().toString().trim(), code), true);
                break;
        }
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is turned off on every tick and back on in onFinish, so no new code can
            // be requested mid-countdown.
            txtCode.setClickable(false);
            // Subtracting 1 before dividing keeps the label one second lower. 60000 ms left gives
            // 59999 / 1000 = 59, shown as 59s; 1000 ms left gives 0s.
            txtCode.setText((millisUntilFinished - 1) / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the original label returns and the view can request a new
            // code.
            txtCode.setText("获取验证码");
            txtCode.setClickable(true);
        }
    }
}
