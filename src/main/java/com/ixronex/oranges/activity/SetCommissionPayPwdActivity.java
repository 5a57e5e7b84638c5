/*
 * Sets or changes the commission payment password through a small state machine kept in status.
 * initView reads the "pay_pwd" extra, and setStatus picks either first-time setup (0) or change
 * mode (1). Each time the PayPwdEditText reports a complete entry, doPwd acts on status. In change
 * mode it posts the old password for checking; in setup it takes a first entry and then a
 * confirmation. Server replies come back through handleMessage keyed by the numbers passed to
 * xPost (257 checks, 258 sets). A result code of 8192 from the forgot-password screen skips the
 * old-password step.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.view.PayPwdEditText;
import com.umeng.socialize.UMShareAPI;

import info.wangchen.simplehud.SimpleHUD;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置佣金支付密码
 */
public class SetCommissionPayPwdActivity extends BaseActivity {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_tip)
    TextView txtTip;
    @BindView(R.id.payEditText)
    PayPwdEditText payEt;
    @BindView(R.id.linear_forget_pwd)
    LinearLayout mLinear_ForgetPwd;

    /**
     * Password flag from the launching intent; "0" or empty means no password is set yet, and any
     * other value selects change mode.
     */
    String pay_pwd_service = "";

    /**
     * Current step, one of the four constants below; doPwd, handleMessage and onActivityResult
     * read and advance it.
     */
    int status = 0;

    private final int status_no = 0;//第一次进入
    private final int status_yes = 1;//已有支付密码
    private final int status_pwd_new = 2;//新设置支付密码
    private final int status_pwd_new_again = 3;//再次输入密码

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_commission_pay_pwd);
    }

    @Override
    public void initView() {
        txtTitle.setText("设置佣金支付密码");
        pay_pwd_service = getIntent().getStringExtra("pay_pwd");
        if (pay_pwd_service == null)
            pay_pwd_service = "";
        setStatus();
        payEt.setOnEditTextContentListener(new PayPwdEditText.EditTextContentListener() {
            @Override
            public void onTextChanged(CharSequence s) {

            }

            @Override
            public void onComplete(CharSequence text) {
                // Only complete entries drive the flow; partial typing reported to onTextChanged
                // is ignored.
                doPwd();
            }
        });
        // Focuses the field and keeps the soft keyboard shown, so the user can type digits at
        // once.
        showSoftInputFromWindow(payEt);
    }


    public void showSoftInputFromWindow(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        );
    }

    /**
     * First of the two new-password entries, kept until the confirmation entry is compared with
     * it.
     */
    String pay_first = "";

    /**
     * 对密码操作
     */
    private void doPwd() {
        // Example: with status 0 the user enters 123456, which is saved and cleared, and status
        // becomes 3. Entering 123456 again matches and calls setPwd. Entering 654321 instead
        // resets status to 2 and asks for both entries again.
        switch (status) {
            case status_no:
            case status_pwd_new:
                txtTip.setText("请再次输入");
                status = status_pwd_new_again;
                // Read before the clear on the next line, since both entries use the same field
                // and clearing it first would lose this one.
                pay_first = payEt.getText().toString().trim();
                payEt.getText().clear();
                break;
            case status_yes:
                // Status stays 1 here; only a successful reply in handleMessage moves it on to
                // status 2.
                checkPwd();
                break;
            case status_pwd_new_again:
                if ((pay_first).equals(payEt.getText().toString().trim())) {
                    // The field still holds the confirmation entry, which equals pay_first, so
                    // setPwd sends that text.
                    setPwd();
                } else {
                    txtTip.setText("两次密码输入不一致，请重新输入新密码");
                    pay_first = "";
                    payEt.getText().clear();
                    status = status_pwd_new;
                }
                break;
        }
    }

    /**
     * 设置状态的方法
     */
    private void setStatus() {
        // The empty check also covers the empty default that initView sets when the extra is
        // missing.
        if (pay_pwd_service.equals("0") || StringUtils.isEmpty(pay_pwd_service)) {
            txtTitle.setText("设置佣金支付密码");
            txtTip.setText("设置6位数字支付密码");
            mLinear_ForgetPwd.setVisibility(View.GONE);
            status = status_no;
        } else {
            txtTitle.setText("修改佣金支付密码");
            txtTip.setText("请输入原支付密码");
            mLinear_ForgetPwd.setVisibility(View.VISIBLE);
            status = status_yes;
        }
    }

    /**
     * 校验原密码
     */
    private void checkPwd() {
        if (TextUtils.isEmpty(payEt.getText().toString().trim())) {
            ToastUtil.show(mContext, "请输入密码");
            return;
        }
        // The reply arrives in handleMessage as what 257.
        mHttpModeBase.xPost(257, UrlUtils.up_pay_pwd(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), payEt.getText().toString().trim()), true);
    }


    /**
     * 设置密码
     */
    private void setPwd() {
        if (TextUtils.isEmpty(payEt.getText().toString().trim())) {
            ToastUtil.show(mContext, "请输入密码");
            return;
        }
        // The reply arrives in handleMessage as what 258.
        mHttpModeBase.xPost(258, UrlUtils.set_pay_pwd(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), payEt.getText().toString().trim()), true);
    }

    @Override
    @OnClick({R.id.iv_left, R.id.txt_forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_forget_pwd:
                it = new Intent(this, VerifyPhoneEmailNumber.class);
                // The outcome is handled in onActivityResult, which reacts to result code 8192.
                startActivityForResult(it, 4096);
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // what 256 carries a plain message string, shown as a toast after the HUD is closed.
            case 256:
                SimpleHUD.dismiss();
                String message = (String) msg.obj;
                ToastUtil.show(mContext, message);
                break;
            case 257:
                SimpleHUD.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // Cleared before branching, so the next entry starts empty whatever the
                    // outcome.
                    payEt.getText().clear();
                    // On success the old password is accepted: the forgot link is hidden and the
                    // next two entries set the new password. On failure status stays 1 for another
                    // try.
                    if (jsonObject.optInt("status") == 1) {
                        status = status_pwd_new;
                        mLinear_ForgetPwd.setVisibility(View.GONE);
                        txtTip.setText("设置6位数字支付密码");
                    } else {
                        txtTip.setText("密码输入错误，请重新输入");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    payEt.getText().clear();
                    ToastUtil.show(mContext, "请求失败，请重新输入");
                }
                break;
            case 258:
                SimpleHUD.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    payEt.getText().clear();
                    if (jsonObject.optInt("status") == 1) {
                        // Only reached when status is 1, so the stored flag becomes "1", which
                        // setStatus would read as change mode next time.
                        LoginUtil.setInfo("pay_pwd", String.valueOf(jsonObject.optInt("status")));
                        payEt.getText().clear();
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                        // Drops the saved first entry and returns to status 2, so both new entries
                        // must be typed again.
                        pay_first = "";
                        status = status_pwd_new;
                        txtTip.setText("设置6位数字支付密码");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    payEt.getText().clear();
                    ToastUtil.show(mContext, "请求失败，请重新输入");
                }
                break;
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is also passed on to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not request code 4096, so 8192 moves straight to
        // entering a new password.
        if (resultCode == 8192) {
            mLinear_ForgetPwd.setVisibility(View.GONE);
            status = status_pwd_new;
            txtTip.setText("设置6位数字支付密码");
        }
    }

}
