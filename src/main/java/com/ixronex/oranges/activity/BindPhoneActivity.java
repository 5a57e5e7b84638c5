/*
 * Drives a two-step flow that ties a phone number to an account identified by the openId and
 * unionid passed in through open. In step one the user enters a phone number, and an existence
 * check decides whether the number is already registered; the reply switches the layout to step
 * two and immediately requests an SMS code, starting a 60-second countdown on the code button. In
 * step two the entered code, plus invite code and agreement checkbox where shown, is posted to one
 * of two bind endpoints chosen by that registration flag. Requests post their replies to
 * handleMessage under numeric codes, and a successful bind stores the login token, closes all
 * activities and opens the main screen.
 */
package com.ixronex.oranges.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppManager;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.BaseReponse;
import com.ixronex.oranges.bean.LoginAdvertisBean;
import com.ixronex.oranges.bean.RegisterBean;
import com.ixronex.oranges.bean.event.VerifiCodeBean;
import com.ixronex.oranges.bean.loginBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.BaseTextWatcher;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.JsonUtil;
import com.ixronex.oranges.util.JumpPermissionManagement;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.NtalketHelper;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.Tools;
import com.google.gson.reflect.TypeToken;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.xujiaji.library.RippleCheckBox;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import pub.devrel.easypermissions.EasyPermissions;

public class BindPhoneActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.et_phone)
    EditText etPhone;
 @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.ll_checkbox)
    LinearLayout llCheckBox;
    @BindView(R.id.txt_bind)
    TextView bindTv;
    @BindView(R.id.rippleCheckBox)
    RippleCheckBox checkBox;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.login_close)
    ImageView closeIv;
    /**
     * Created in initView and cancelled in onDestroy, so it exists only while the views it updates
     * are alive.
     */
    private TimeCount time;
    private String openId,unionid;
    private static final int PHONE_LIMIT_LENGTH = 11;
    /**
     * The two values of currentState: the phone-entry step and the code-entry step.
     */
    private static final int NEXT_STEP_BIND_PHONE_STATE = 1;
    private static final int NEXT_STEP_VERIFITATION_STATE = 2;

    /**
     * Filled by the reply to the code-261 request sent from initData, and forwarded to
     * MainActivity on login; it stays null if that reply fails or has not arrived yet.
     */
    LoginAdvertisBean loginAdvertisBean;
    
    /**
     * Callers must supply both ids, because they are sent unchanged as the openid and unionid body
     * fields of the final bind request.
     */
    public static void open(Activity from,String openId,String unionid) {
        Intent intent = new Intent(from, BindPhoneActivity.class);
        intent.putExtra("openId",openId);
        intent.putExtra("unionid",unionid);
        from.startActivity(intent);
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    public void initView() {
        txtTitle.setText("绑定手机号");
        // 60000 ms total with a 1000 ms interval gives about sixty ticks before onFinish
        // re-enables the code button.
        time = new TimeCount(60000, 1000);
        openId = getIntent().getStringExtra("openId");
        unionid =  getIntent().getStringExtra("unionid");
    }

    @Override
    public void initData() {
        // The reply to code 261 arrives in handleMessage; the advertisement it carries is used
        // only when opening the main screen.
        mHttpModeBase.xPost(261, UrlUtils.login_advertisement(), false);
        etPhone.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The clear button is visible only while the phone field has text; clearing it
                // through login_close fires this watcher again and hides the button.
                closeIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private int currentState = NEXT_STEP_BIND_PHONE_STATE;

    private boolean isRegister = false;//用于区分是否注册

    /**
     * Dispatches network replies by code: 257 bind/login, 258 SMS code, 259 phone-exists check,
     * 261 advertisement, 256 a plain error string. A reply that does not parse shows a retry
     * toast, except for 261, which only logs. It always returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 257:
                try {
                    BaseReponse<loginBean> loginInfo = JsonUtil.fromJson((String) msg.obj, new TypeToken<BaseReponse<loginBean>>() {
                    });
                    if (loginInfo != null) {
                        if (loginInfo.isSuccess()) {
                            LoginUtil.setLoginState(true);
                            // The token and user id are stored before toMainActivity runs, so the
                            // next screen already sees the logged-in state.
                            LoginUtil.setInfo("token", loginInfo.getData().getLogin().getAccessToken());
                            LoginUtil.setInfo("userid", loginInfo.getData().getLogin().getUserId());
                            NtalketHelper.loginLorrolor(loginInfo.getData().getLogin().getUserId(), LoginUtil.getInfo("nickname"));
                            ToastUtil.show(mContext, "登录成功");
                            toMainActivity();
                        } else {
                            ToastUtil.show(mContext, loginInfo.getMessage());
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.show(mContext, "请稍后重试");
                }
                break;
            case 258:
                try {
                    // Only a successful send starts the countdown, so a failed request leaves the
                    // code button clickable for another try.
                    BaseReponse<VerifiCodeBean> verification = JsonUtil.fromJson((String) msg.obj, new TypeToken<BaseReponse<VerifiCodeBean>>() {
                    });
                    if (verification != null) {
                        if (verification.isSuccess()) {
                            time.start();//开启倒计时
                        } else {
                            ToastUtil.show(mContext, verification.getMessage());
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.show(mContext, "请稍后重试");
                }
                break;
            case 259:
                try {
                    BaseReponse<RegisterBean> registerBean = JsonUtil.fromJson((String) msg.obj, new TypeToken<BaseReponse<RegisterBean>>() {
                    });
                    // Assigned before the success check. A reply whose data is null leaves it
                    // false.
                    isRegister = registerBean != null && registerBean.getData() != null && registerBean.getData().isRegister();
                    if (registerBean != null) {
                        if (registerBean.isSuccess()) {
                            // Switches to step two with isRegister deciding whether the invite and
                            // agreement rows appear, then sends the SMS code request without an
                            // extra tap.
                            resetRelationViewState(false,registerBean.getData().isRegister());
                            requestVerificationCode();
                        } else {
                            ToastUtil.show(mContext, registerBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.show(mContext, "请稍后重试");
                }
                break;

            case 261:
                JSONObject j2 = null;
                try {
                    j2 = new JSONObject((String) msg.obj);
                    // status 1 marks success; any other status shows the server message and leaves
                    // loginAdvertisBean unchanged.
                    if (j2.optInt("status") == 1) {
                        loginAdvertisBean = FastJsonTools.getPerson(j2.optString("result"), LoginAdvertisBean.class);
                    } else {
                        ToastUtil.show(this, j2.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 256:
                String errorMsg = (String) msg.obj;
                ToastUtil.show(mContext, errorMsg);
                break;

        }
        return false;
    }

    private void toMainActivity() {
        // Every open activity is finished before MainActivity starts, so back from the main screen
        // does not return into this flow.
        AppManager.finishAllActivity();
        Intent mainIntent = new Intent(mContext, MainActivity.class);
        mainIntent.putExtra("LoginAdvertisBean", loginAdvertisBean);
        startActivity(mainIntent);
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * 倒计时类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Repeated on every tick so the button stays unclickable for the whole countdown.
            txtCode.setClickable(false);
            // Subtracting 1 ms before dividing keeps a whole-second remainder from rounding up:
            // 59999 ms gives "59s", and exactly 1000 ms gives "0s".
            txtCode.setText((millisUntilFinished - 1) / 1000 + "s");

        }

        @Override
        public void onFinish() {
            txtCode.setText("获取验证码");
            txtCode.setClickable(true);
        }
    }

    @Override
    @OnClick({R.id.iv_left, R.id.txt_code, R.id.txt_bind, R.id.txt_scan_code,R.id.get_invitecode_btn, R.id.login_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_code:
                // checkPhone returns true on rejected input, so this returns early and no code is
                // requested.
                if (checkPhone()) return;
                requestVerificationCode();
                break;
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.txt_bind://下一步
                handleNextMethod();
                break;
            case R.id.txt_scan_code:
                initInputSoft();
                showpop();
                break;
            case R.id.get_invitecode_btn://获取邀请码

                showpop();
                break;
            case R.id.login_close:
                etPhone.setText(null);
                break;
        }
    }

    private void initInputSoft() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

    }


    /**
     * Only one branch can run per tap: in step two the code fields are checked and the bind
     * request is sent, and in step one the phone is checked and the exists lookup is sent, whose
     * reply then moves the screen to step two.
     */
    private void handleNextMethod() {
        if (currentState == NEXT_STEP_VERIFITATION_STATE) {
            if (checkVerifitionCode()) return;
            requestLogin();
        }
        if (currentState == NEXT_STEP_BIND_PHONE_STATE) {
            if (checkPhone()) return;
            checkPhoneIsRegister(etPhone.getText().toString().trim());
        }
    }

    private void requestLogin() {
        // The flag from the code-259 reply picks between the registered and unregistered bind
        // endpoints.
        RequestParams params = UrlUtils.commonApiSetting(isRegister ? "/api/v1/jzcapp/agent/registered_phone/bind" : "/api/v1/jzcapp/agent/unregistered_phone/bind");
        params.addBodyParameter("phone", etPhone.getText().toString().trim());
        params.addBodyParameter("vcode", etCode.getText().toString().trim());
        params.addBodyParameter("openid", openId);
        params.addBodyParameter("appid", "YOUR_WECHAT_APP_ID");
        params.addBodyParameter("unionid", unionid);

        // Only the registered-number request carries invite_code, read from the field, and the
        // fixed platform value "1".
        if (isRegister) {
            params.addBodyParameter("invite_code", etInviteCode.getText().toString().trim());
            params.addBodyParameter("platform", "1");
        }
        mHttpModeBase.xNewPost(257, params, true);
    }

    /**
     * Returns true when the phone input is rejected. Empty input and input shorter than 11
     * characters show a toast; the outcome when Tools.isPhone rejects the number depends on that
     * method.
     */
    private boolean checkPhone() {
        if (StringUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.show(mContext, "请输入11位的手机号");
            return true;
        }
        if (!Tools.isPhone(mContext, etPhone.getText().toString())) {
            return true;
        }
        if (etPhone.getText().toString().length() < PHONE_LIMIT_LENGTH) {
            ToastUtil.show(mContext, "请输入11位的手机号");
            return true;
        }
        return false;
    }

    private boolean checkVerifitionCode() {
        if (StringUtils.isEmpty(etCode.getText().toString())) {
            ToastUtil.show(mContext, "请输入4位的验证码");
            return true;
        }
        // The invite code is required only while its row is visible, which resetRelationViewState
        // allows only for unregistered numbers in step two.
        if (llInvite.getVisibility() == View.VISIBLE)
            if (StringUtils.isEmpty(etInviteCode.getText().toString())) {
                ToastUtil.show(mContext, "请输入邀请码");
                return true;
            }
        // An unchecked agreement box blocks the bind only while its row is visible.
        if (!checkBox.isChecked() && llCheckBox.getVisibility() == View.VISIBLE) {
            ToastUtil.show(mContext, "请勾选用户注册协议");
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // While step two is showing, back returns to phone entry instead of leaving; passing true
        // for isRegister keeps the agreement row hidden there.
        if (llCode.getVisibility() == View.VISIBLE) {
            resetRelationViewState(true,true);
            return;
        }
        super.onBackPressed();
    }

    /**
     * operation true shows phone entry and false shows code entry. The checkbox expression reduces
     * to isRegister alone: with (false, true) the invite and agreement rows are both hidden, and
     * with (false, false) both are shown.
     */
    private void resetRelationViewState(boolean operation,boolean isRegister) {
        currentState = operation ? NEXT_STEP_BIND_PHONE_STATE : NEXT_STEP_VERIFITATION_STATE;
        llPhone.setVisibility(operation ? View.VISIBLE : View.GONE);
        llCode.setVisibility(operation ? View.GONE : View.VISIBLE);
        llInvite.setVisibility(operation ? View.GONE : isRegister ? View.GONE : View.VISIBLE);
        boolean isHideCheckBox = operation && isRegister ? true : !operation && isRegister ? true : false;
        llCheckBox.setVisibility(isHideCheckBox ? View.GONE : View.VISIBLE);
        bindTv.setText(operation ? R.string.login_next_step_btn : R.string.login_confirm_tv);
        phoneTv.setVisibility(operation ? View.GONE : View.VISIBLE);
        // The tip text is refreshed in both directions, but phoneTv is only visible in step two.
        phoneTv.setText(getString(R.string.login_bind_phone_tip_tv, etPhone.getText().toString()));
    }
    /**
     * Bottom-anchored dialog that dismisses on its cancel button or on a tap outside.
     */
    private void showpop() {
        NiceDialog.init()
                .setLayoutId(R.layout.get_invitecode_pop)     //设置dialog布局文件id
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.getView(R.id.goulala_text).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        });
                        holder.getView(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(true)//外面是否可以点击
                .setShowBottom(true)   //是否在底部显示
                .show(getSupportFragmentManager());
    }
    /**
     * 发送验证码
     */
    private void requestVerificationCode() {

        // Always sends the trimmed phone field, so the number must already be validated; both
        // callers run checkPhone first or reach this only after the exists check.
        RequestParams params = UrlUtils.commonApiSetting("/api/v1/jzcapp/agent/bind_phone_vcode/send");
        params.addBodyParameter("phone", etPhone.getText().toString().trim());
        mHttpModeBase.xNewPost(258, params, true);
    }

    /**
     * 检测手机号是否注册
     */
    private void checkPhoneIsRegister(String phone) {
        RequestParams params = UrlUtils.commonApiSetting("/api/v1/jzcapp/agent/phone/exists");
        params.addBodyParameter("phone", phone);
        // Unlike the other requests this is a GET; its reply arrives as code 259.
        mHttpModeBase.xNewGet(259, params, true);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The alert text refers to camera access for scanning, and choosing the confirm item opens
        // the app settings through JumpPermissionManagement.
        AlertView alertView = new AlertView(null, "使用扫一扫功能，需打开相机权限？", "取消", null,
                new String[]{"确定"},
                mContext,
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    JumpPermissionManagement.GoToSetting(BindPhoneActivity.this);
                }
            }
        });
        alertView.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions routes the result to onPermissionsGranted or
        // onPermissionsDenied through this activity's callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 100 returns a scanned value under the "san_code" extra, and it is
            // copied into the invite code field only when the result is RESULT_OK.
            case 100:
                if (resultCode == RESULT_OK) {
                    String content = data.getStringExtra("san_code");
                    etInviteCode.setText(content);
                }
                break;
        }
    }

}
