/*
 * Lets a logged-in user prove control of their bound phone number or email before a password
 * change. initData requests the user's profile with code 257, and handleMessage parses it so setUI
 * can show the phone or email and set type. Tapping txt_code asks the server to send a code (258),
 * stores the returned result in code and starts a 60-second TimeCount that disables the button.
 * Tapping txt_Verify posts the stored code with the typed one (259), and on success the activity
 * finishes with result 0x2000. type and code are the state shared between the response handler and
 * onClick.
 */
package com.ixronex.oranges.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.UserInfoBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;

import info.wangchen.simplehud.SimpleHUD;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码之验证手机号、邮箱
 */
public class VerifyPhoneEmailNumber extends BaseActivity {

    @BindView(R.id.et_phone)
    TextView mPhone_Email;
    @BindView(R.id.phone_icon)
    ImageView mPhone_icon;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.et_code)
    EditText ed_code;
    /**
     * Resend countdown; it is created in initView and cancelled in onDestroy so its ticks stop
     * touching txtCode once the activity is gone.
     */
    private TimeCount time;
    /**
     * 1 means phone and 2 means email; it stays 0 until setUI finds either, and onClick treats
     * every value other than 1 as email.
     */
    private int type;
    /**
     * Holds the result from the 258 response and is sent back in the 259 request; it is empty
     * until a code has been requested.
     */
    private String code = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verify_phone_number);
    }

    @Override
    public void initView() {

        time = new TimeCount(60000, 1000);
    }

    @Override
    public void initData() {
        mHttpModeBase.xPost(257, UrlUtils.my_material(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);
    }

    /**
     * The email check runs second, so a user with both a phone and an email is shown the email,
     * with the email icon and type 2.
     */
    public void setUI(UserInfoBean obj) {
        //是否绑定手机号
        if (!TextUtils.isEmpty(obj.getUser_tel())) {
            mPhone_Email.setText(obj.getUser_tel());
            txtTitle.setText("验证手机号");
            type = 1;
        }
        //是否绑定邮箱
        if (!TextUtils.isEmpty(obj.getEmail())) {
            mPhone_icon.setImageResource(R.mipmap.yx);
            mPhone_Email.setText(obj.getEmail());
            txtTitle.setText("验证邮箱");
            type = 2;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                SimpleHUD.dismiss();
                String error = (String) msg.obj;
                ToastUtil.show(mContext, error);
                break;
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // status 1 means success; optInt returns 0 when the key is missing, so a
                    // response without status falls through to the message toast.
                    if (jsonObject.optInt("status") == 1) {
                        if (!StringUtils.isEmpty(jsonObject.optString("result"))) {
                            UserInfoBean obj = FastJsonTools.getPerson(jsonObject.optString("result"), UserInfoBean.class);
                            if (obj != null) {
                                setUI(obj);
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                        code = jsonObject.optString("result");
                        // The timer starts only after a successful send, so a failed request
                        // leaves the button clickable for another try.
                        time.start();
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 259:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "找回密码成功");
                        setResult(0x2000);
                        finish();
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }


    @Override
    @OnClick({R.id.txt_code, R.id.iv_left,R.id.txt_Verify})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_code:
                if (type == 1) { //验证手机号
                    // The shown value goes in the phone slot and the email slot is empty; the
                    // email branch below swaps them.
                    mHttpModeBase.xPost(258, UrlUtils.security_code_get_password(type, LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), 5, mPhone_Email.getText().toString(), ""), true);
                } else { //验证邮箱
                    mHttpModeBase.xPost(258, UrlUtils.security_code_get_password(type, LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), 5, "", mPhone_Email.getText().toString()), true);
                }
                break;
            case R.id.txt_Verify:
                if (type == 1) {  //验证手机号
                    // Sends both the code stored from the 258 response and the one typed into
                    // ed_code; if no code was requested, code is still empty.
                    mHttpModeBase.xPost(259, UrlUtils.up_pay_pwd_phone(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), mPhone_Email.getText().toString(), "", code, ed_code.getText().toString()), true);
                } else { //验证邮箱
                    mHttpModeBase.xPost(259, UrlUtils.up_pay_pwd_phone(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), "", mPhone_Email.getText().toString(), code, ed_code.getText().toString()), true);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    //发送验证码计时器
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            txtCode.setText("获取验证码");
            // Re-enables the button that onTick disabled, so a new code can be requested.
            txtCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            txtCode.setClickable(false);
            // Subtracting 1 before dividing keeps an exact second from showing one too high: 60000
            // ms left gives 59999/1000 = 59, shown as 59s, and 1000 ms left gives 0s.
            txtCode.setText((millisUntilFinished - 1) / 1000 + "s");
        }
    }


}
