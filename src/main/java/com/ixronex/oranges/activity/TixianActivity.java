/*
 * Lets a user request a verification code and submit a withdrawal from their balance. initData
 * sends three requests: one for the bound phone or email, one for the balance and one for the
 * stored payout account numbers. Each request is tagged with a number, and handleMessage switches
 * on that tag to fill the screen and the shared fields. A successful code request (tag 259) stores
 * the returned code and starts a 60 second countdown on the code button. withdraw checks the bound
 * contact, that code and the amount before sending tag 260, and a success opens
 * TixianResultActivity with a true result and closes this screen.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */
public class TixianActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_band_phone)
    TextView mBand_phone;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_withdraw_money)
    EditText etMoney;
    @BindView(R.id.txt_yue)
    TextView txtYue;
    @BindView(R.id.txt_wx)
    TextView txtWx;
    @BindView(R.id.txt_zfb)
    TextView txtZfb;

    /**
     * Filled from the tag 258 reply; an empty string means there is no account of that kind.
     */
    String w_pay_no = "", z_pay_no = "";
    /**
     * These are what withdraw sends as the payout kind and account; they stay null unless a 258
     * reply carried at least one non-empty account number.
     */
    String out_type, out_type_no;

    /**
     * Created in initView and cancelled in onDestroy so no tick writes to txtCode after the
     * activity is gone.
     */
    private TimeCount time;
    /**
     * Contact kind passed to the code request: the 261 reply sets it to 1 for a phone or 2 for an
     * email, and it stays 0 if neither is present.
     */
    private int type;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tixian);
    }

    @Override
    public void initView() {
        txtTitle.setText("提现");
        // 60000 ms in 1000 ms steps gives roughly one tick per second for one minute.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before initView has created the timer.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void initData() {
        // Each reply case in handleMessage writes only its own fields, so the order of these three
        // calls does not matter there.
        getnumber();
        getMyMoney();
        getPayNo();
    }

    private void getnumber() {
        mHttpModeBase.xPost(261, UrlUtils.my_material(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);
    }

    /**
     * Set from a successful 259 reply; withdraw will not send until it is non-empty, so the user
     * must request a code first, and it is sent along with whatever the user typed in etCode.
     */
    private String code = "";

    /**
     * 获取我的余额
     */
    private void getMyMoney() {
        mHttpModeBase.xPost(257, UrlUtils.mymoney(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);
    }

    private void getPayNo() {
        mHttpModeBase.xPost(258, UrlUtils.get_pay_no(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);
    }

    private void withdraw() {
        // The checks run in order and stop at the first failure with a toast: contact shown, code
        // obtained, amount entered; the amount is sent as typed, with no format check here.
        if (TextUtils.isEmpty(txtPhone.getText().toString().trim())) {
            ToastUtil.show(mContext, "未获取到用户绑定手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(mContext, "请获取验证码");
            return;
        }
        if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
            ToastUtil.show(mContext, "请输入提现金额");
            return;
        }
        mHttpModeBase.xPost(260, UrlUtils.withdraw_deposit(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"),
                txtPhone.getText().toString().trim(), etCode.getText().toString().trim(), out_type, out_type_no, etMoney.getText().toString().trim(), code), true);
    }

    @Override
    @OnClick({R.id.iv_left, R.id.txt_code, R.id.txt_wx, R.id.txt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.txt_code:
                // Sends type with the phone or email shown; txtCode stays clickable until a
                // successful reply starts the countdown, so a failed request can be retried right
                // away.
                mHttpModeBase.xPost(259, UrlUtils.security_code_get(type, 4, txtPhone.getText().toString().trim(), ""), true);
                break;
            case R.id.txt_wx:
                // Only shows a toast; the payout account is chosen from the 258 reply, not by this
                // click.
                ToastUtil.show(this, "您实名认证时未指定该提现方式");
                break;
            case R.id.txt_confirm:
                withdraw();
                break;
        }
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            txtCode.setClickable(false);
            // Subtracting 1 ms before dividing keeps the label a second behind: 60000 left gives
            // 59999 / 1000 = 59, shown as "59s", and 1000 left gives 0, shown as "0s".
            txtCode.setText((millisUntilFinished - 1) / 1000 + "s");
        }

        @Override
        public void onFinish() {
            txtCode.setText("获取验证码");
            // Re-enables the button for another code request once the minute is over.
            txtCode.setClickable(true);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            // Every tagged reply except 256 is parsed from msg.obj as a JSON string; a
            // JSONException is caught below and only logged, and the method always returns false.
            switch (msg.what) {
                case 256:
                    // Tag 256 carries a plain message string, which is shown as is.
                    String message = (String) msg.obj;
                    ToastUtil.show(mContext, message);
                    break;
                case 261:
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        if (!StringUtils.isEmpty(jsonObject.optString("result"))) {
                            UserInfoBean bean = FastJsonTools.getPerson(jsonObject.optString("result"), UserInfoBean.class);
                            if (bean != null) {
                                // Phone takes priority over email; the phone branch keeps the
                                // layout's label, while the email branch rewrites the label to say
                                // an email is bound.
                                if (!bean.getPhone().equals("")) {
                                    type = 1;
                                    txtPhone.setText(bean.getPhone());
                                } else if (!bean.getEmail().equals("")) {
                                    type = 2;
                                    mBand_phone.setText("当前绑定邮箱号：");
                                    txtPhone.setText(bean.getEmail());
                                }
                            }
                        }
                    } else
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    break;
                case 257:
                    JSONObject moneyObject = new JSONObject((String) msg.obj);
                    if (moneyObject.optInt("status") == 1) {
                        txtYue.setText("您的当前余额：" + (moneyObject.optString("result")));
                    } else {
                        ToastUtil.show(mContext, moneyObject.optString("message"));
                    }
                    break;
                case 258:
                    JSONObject payObject = new JSONObject((String) msg.obj);
                    // A Boolean result means there is no account data, so control falls to the
                    // else branch and the server message is shown.
                    if (payObject.optInt("status") == 1 && !(payObject.opt("result") instanceof Boolean)) {
                        JSONObject pay = payObject.optJSONObject("result");
                        w_pay_no = pay.optString("w_pay_no");
                        z_pay_no = pay.optString("z_pay_no");
                        // Each payment text is marked selected when its account number is present,
                        // so both can be selected at once.
                        txtWx.setSelected(!TextUtils.isEmpty(w_pay_no));
                        txtZfb.setSelected(!TextUtils.isEmpty(z_pay_no));
                        //优先使用微信
                        if (!TextUtils.isEmpty(w_pay_no)) {
                            // With both numbers present w_pay_no wins and out_type becomes "2";
                            // with only z_pay_no out_type becomes "1"; with neither, the earlier
                            // values are kept.
                            out_type = "2";
                            out_type_no = w_pay_no;
                        } else if (!TextUtils.isEmpty(z_pay_no)) {
                            out_type = "1";
                            out_type_no = z_pay_no;
                        }
                    } else {
                        ToastUtil.show(mContext, payObject.optString("message"));
                    }
                    break;
                case 259:
                    JSONObject codeObject = new JSONObject((String) msg.obj);
                    if (codeObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, codeObject.optString("message"));
                        // The result value is kept as the code that withdraw later sends, and
                        // time.start() begins the countdown that disables txtCode.
                        code = codeObject.optString("result");
                        time.start();
                    } else {
                        ToastUtil.show(mContext, codeObject.optString("message"));
                    }
                    break;
                case 260:
                    JSONObject txObject = new JSONObject((String) msg.obj);
                    if (txObject.optInt("status") == 1) {
                        // RESULT_OK is set before finishing so a caller that started this screen
                        // for a result sees success; the result screen gets result=true.
                        setResult(RESULT_OK, new Intent());
                        it = new Intent(mContext, com.ixronex.oranges.activity.TixianResultActivity.class);
                        it.putExtra("result", true);
                        startActivity(it);
                        finish();
                    } else {
                        ToastUtil.show(mContext, txObject.optString("message"));
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

}
