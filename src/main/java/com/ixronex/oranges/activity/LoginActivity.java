/*
 * Runs the login screen: it switches between a phone-plus-code form (type 1) and an
 * email-plus-password form (type 2), posts login, code and third-party login requests through
 * mHttpModeBase with numeric tags, and reads the JSON replies in handleMessage under the same
 * numbers. A successful code reply stores the returned code, which the next login request sends
 * back, and starts a one-minute countdown on the code button. A successful login stores the
 * server's user data through LoginUtil and opens MainActivity after finishing other activities.
 * Social logins for SHARE_MEDIA.QQ and SHARE_MEDIA.SINA go through UMShareAPI and authListener,
 * which feeds thirdLogin.
 */
package com.ixronex.oranges.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppManager;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.LoginAdvertisBean;
import com.ixronex.oranges.bean.UserBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.JsonUtils;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.NtalketHelper;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.Tools;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    /**
     * Starts as the intent extra read in initView and may be replaced by a successful tag-261
     * reply; toMainActivity forwards whichever was assigned last, possibly null.
     */
    LoginAdvertisBean loginAdvertisBean;
    Uri PhoneNumber;
    @BindView(R.id.txt_login_phone)
    TextView txtLoginPhone;
    @BindView(R.id.txt_login_pwd)
    TextView txtLoginPwd;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.rl_forget)
    RelativeLayout rlForget;
    @BindView(R.id.txt_forget)
    TextView txtForget;
    @BindView(R.id.phone_number_one)
    TextView mPhone_num_one;
    @BindView(R.id.phone_number_two)
    TextView mPhone_num_two;
    /**
     * Created in initView, started by a successful code reply and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Filled from the code reply's result and passed as the last argument of both login requests;
     * stays empty until a code request succeeds.
     */
    private String code = "";
    private UserBean bean;
    /**
     * Set only by the two tab clicks; toLogin and the code request branch on it.
     */
    private int type = 1;//1手机2邮箱
    private String rong_token;

    /**
     * Receives the outcome of the getPlatformInfo calls made in onClick for the two social
     * buttons.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.i("abc", data.keySet().toString());
            // The two platforms return the user id under different keys, openid versus uid, and
            // the avatar under profile_image_url versus avatar_hd; gender becomes 1 when it equals
            // 男 and 2 otherwise, matching thirdLogin's sex convention. Other platforms post no
            // login.
            switch (platform) {
                case QQ:
                    thirdLogin(2, data.get("openid"), data.get("screen_name"), data.get("gender").equals("男") ? 1 : 2, data.get("profile_image_url"));
                    break;
                case SINA:
                    thirdLogin(1, data.get("uid"), data.get("screen_name"), data.get("gender").equals("男") ? 1 : 2, data.get("avatar_hd"));
                    break;
            }
            // The authorization is deleted after each result, so the next tap authorizes afresh.
            UMShareAPI.get(mContext).deleteOauth(LoginActivity.this, platform, null);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable error) {
            ToastUtil.show(mContext, "授权失败");
            Log.i("abc", error.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.show(mContext, "取消授权");
        }
    };

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initView() {
        // OR-ing keeps the existing paint flags and only adds the underline.
        mPhone_num_one.setPaintFlags(mPhone_num_one.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mPhone_num_two.setPaintFlags(mPhone_num_two.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The advertisement request is posted before the intent extra is read; a successful case
        // 261 reply assigns loginAdvertisBean again.
        mHttpModeBase.xPost(261, UrlUtils.login_advertisement(), false);
        loginAdvertisBean = (LoginAdvertisBean) getIntent().getSerializableExtra("LoginAdvertisBean");
        // 60000 ms in 1000 ms steps: roughly one tick per second for a minute.
        time = new TimeCount(60000, 1000);
        // The stored record for the saved userId is deleted only while storage write permission is
        // held; if the user denies it, a warning toast appears and the record stays.
        if (PermissionsUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            LoginUtil.deleteUserBean(LoginUtil.getInfo("userId"));
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    LoginUtil.deleteUserBean(LoginUtil.getInfo("userId"));
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    ToastUtil.showWaringToast(mContext, "请打开存储权限");
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each case parses msg.obj as a JSON string; status 1 means success and otherwise the
        // server's message is shown, while malformed JSON is only printed.
        JSONObject jsonObject;
        switch (msg.what) {
            // Network failures arrive with the error text as msg.obj.
            case 256:
                String netError = (String) msg.obj;
                ToastUtil.show(mContext, netError);
                break;
            // Reply to the login posted by toLogin under tag 257.
            case 257:
                try {
                    jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "登录成功");
                        LoginUtil.setLoginState(true);
                        bean = FastJsonTools.getPerson(jsonObject.optString("result"), UserBean.class);
                        // The email and password saved below come from the input fields as they
                        // read when the reply arrives.
                        LoginUtil.setInfo("img_compress", bean.getImg_compress());
                        LoginUtil.setInfo("img_thumbnails", bean.getImg_thumbnails());
                        LoginUtil.setInfo("email", etEmail.getText().toString().trim());
                        LoginUtil.setInfo("pwd", etPwd.getText().toString().trim());
                        NtalketHelper.loginLorrolor(bean.getUserid(), bean.getNickname());
                        // Navigation happens only for a non-empty result; the whole result string
                        // is also stored under the oranges key beside its flattened fields.
                        if (!StringUtils.isEmpty(jsonObject.optString("result"))) {
                            Map<String, String> map = JsonUtils.jsonStrToMap(jsonObject.optString("result"));
                            map.put("oranges", jsonObject.optString("result"));
                            LoginUtil.writeMapInfo(map);
                            toMainActivity();
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258://获取验证码
                try {
                    jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                        // The server returns the code itself in result; it is kept for the next
                        // login request and the countdown then locks the button.
                        code = jsonObject.optString("result");
                        time.start();
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to thirdLogin. Success also needs a non-empty phone inside result; a status-1
            // reply without one shows nothing and stays here.
            case 259:
                try {
                    jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        if (!StringUtils.isEmpty(jsonObject.optJSONObject("result").optString("phone"))) {
                            ToastUtil.show(mContext, "登录成功");
                            LoginUtil.setLoginState(true);
                            LoginUtil.setInfo("email", etEmail.getText().toString().trim());
                            LoginUtil.setInfo("pwd", etPwd.getText().toString().trim());
                            if (!StringUtils.isEmpty(jsonObject.optString("result"))) {
                                Map<String, String> map = JsonUtils.jsonStrToMap(jsonObject.optString("result"));
                                map.put("oranges", jsonObject.optString("result"));
                                LoginUtil.writeMapInfo(map);
                                toMainActivity();
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 260:
                try {
                    jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // A status-1 reply's rong_token is stored through LoginUtil.
                        rong_token = jsonObject.optString("rong_token");
                        if (rong_token != null) {
                            LoginUtil.setInfo("rong_token", rong_token);
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to the advertisement request from initView; on success the parsed bean
            // replaces the one from the intent.
            case 261:
                try {
                    jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        loginAdvertisBean = FastJsonTools.getPerson(jsonObject.optString("result"), LoginAdvertisBean.class);
                    } else {
                        ToastUtil.show(this, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
        return false;
    }

    @Override
    @OnClick({R.id.txt_login_phone, R.id.txt_login_pwd, R.id.txt_code, R.id.txt_forget, R.id.txt_login, R.id.txt_register, R.id.iv_wx_login, R.id.iv_qq_login, R.id.iv_wb_login,
            R.id.phone_number_one, R.id.phone_number_two})
    public void onClick(View v) {
        // Every bound clickable view shares this method, so the view id picks the action.
        switch (v.getId()) {
            // Phone tab: phone and code rows shown, email and password rows hidden; the forget row
            // turns INVISIBLE rather than GONE, so it keeps its space.
            case R.id.txt_login_phone:
                type = 1;
                // Only txtLoginPwd's size changes between tabs: 24 when the email tab is chosen,
                // 15 when the phone tab is.
                txtLoginPwd.setTextSize(15.0F);
                llPhone.setVisibility(View.VISIBLE);
                llCode.setVisibility(View.VISIBLE);
                llEmail.setVisibility(View.GONE);
                llPwd.setVisibility(View.GONE);
                rlForget.setVisibility(View.INVISIBLE);
                break;
            // Email tab: visibility reversed, and the email saved by the last successful login is
            // prefilled with the cursor after its last character.
            case R.id.txt_login_pwd:
                type = 2;
                txtLoginPwd.setTextSize(24.0F);
                llPhone.setVisibility(View.GONE);
                llCode.setVisibility(View.GONE);
                llEmail.setVisibility(View.VISIBLE);
                llPwd.setVisibility(View.VISIBLE);
                rlForget.setVisibility(View.VISIBLE);
                if (type == 2) {
                    etEmail.setText(LoginUtil.getInfo("email"));
                    etEmail.setSelection(LoginUtil.getInfo("email").length());
                }
                break;
            case R.id.txt_code://获取验证码
                // The keyboard is hidden first; the request goes out only for a non-empty number
                // that Tools.isPhone accepts.
                initInputSoft();
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.showWaringToast(mContext, "请输入手机号！");
                    return;
                }
                if (!Tools.isPhone(mContext, etPhone.getText().toString())) {
                    return;
                }
                // Type 1 sends the phone with an empty email, otherwise the email with an empty
                // phone; the phone checks above apply either way.
                if (type == 1) {
                    mHttpModeBase.xPost(258, UrlUtils.security_code_get(type, 4, etPhone.getText().toString(), ""), true);
                } else {
                    mHttpModeBase.xPost(258, UrlUtils.security_code_get(type, 4, "", etEmail.getText().toString()), true);
                }
                break;
            case R.id.txt_forget://忘记密码
                startActivity(new Intent(mContext, ForgetPwdActivity.class));
                break;
            // Login needs storage write permission; when it is granted from the prompt, the saved
            // user record is deleted before toLogin, as in initView.
            case R.id.txt_login:
                initInputSoft();
                if (PermissionsUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    toLogin();
                } else {
                    PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            LoginUtil.deleteUserBean(LoginUtil.getInfo("userId"));
                            toLogin();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            ToastUtil.showWaringToast(mContext, "请打开存储权限");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.txt_register:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.iv_wx_login:
                // Each social button first checks that the given app package is installed; if not,
                // a toast shows and nothing else happens.
                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                    ToastUtil.show(mContext, "您还没有安装微信");
                    return;
                }
                WeChatAccessActivity.open(mContext);
                break;
            case R.id.iv_qq_login:
                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                    ToastUtil.show(mContext, "您还没有安装QQ");
                    return;
                }
                // getPlatformInfo reports back through authListener, which calls thirdLogin.
                UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.iv_wb_login:
                if (!Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                    ToastUtil.show(mContext, "您还没有安装微博");
                    return;
                }
                UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                break;
            case R.id.phone_number_one:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                it = new Intent(Intent.ACTION_DIAL);
                PhoneNumber = Uri.parse("tel:" + mPhone_num_one.getText().toString());//跳转打电话界面
                it.setData(PhoneNumber);
                startActivity(it);
                break;
            case R.id.phone_number_two:
                it = new Intent(Intent.ACTION_DIAL);
                PhoneNumber = Uri.parse("tel:" + mPhone_num_two.getText().toString());//跳转打电话界面
                it.setData(PhoneNumber);
                startActivity(it);
                break;
        }
    }

    /**
     * 第三方登录接口
     *
     * @param type1 1新浪微博 2QQ
     * @param uid   用户唯一标识
     * @param name  用户名
     * @param sex   1男2女
     * @param icon  用户头像url
     */
    private void thirdLogin(int type1, String uid, String name, int sex, String icon) {
        // Posted under tag 259; third_login takes icon before sex, unlike this method's parameter
        // order.
        mHttpModeBase.xPost(259, UrlUtils.third_login(type1, uid, name, icon, sex), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact result code counts as a login completed elsewhere; any other result,
        // cancel included, is ignored.
        if (resultCode == 0x2000)

        {
            ToastUtil.showSuccessToast(mContext, "登陆成功！");
            toMainActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so onTick no longer writes to txtCode once the activity
        // is destroyed.
        time.cancel();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 跳转到首页
     */
    private void toMainActivity() {
        // The advertisement bean travels to MainActivity in the intent, and
        // AppManager.finishAllActivity runs before the new activity starts.
        AppManager.finishAllActivity();
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("LoginAdvertisBean", loginAdvertisBean);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Overridden without calling super, so back only finishes this activity.
        finish();
    }

    /**
     * 隐藏软键盘
     */
    private void initInputSoft() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        // The decor view's token covers the whole window, so the keyboard closes whichever field
        // had focus; flag 0 asks for no special hide behaviour.
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 登录
     */
    private void toLogin() {
        // Validation stops at the first failure: the phone form needs a number Tools.isPhone
        // accepts and a code, the email form a well-formed email and a password.
        if (type == 1) {
            if (StringUtils.isEmpty(etPhone.getText().toString())) {
                ToastUtil.showWaringToast(mContext, "请输入手机号！");
                return;
            }
            if (!Tools.isPhone(mContext, etPhone.getText().toString())) {
                return;
            }
            if (StringUtils.isEmpty(etCode.getText().toString())) {
                ToastUtil.showWaringToast(mContext, "请输入验证码！");
                return;
            }
            // Both branches post tag 257 with the other form's credentials as empty strings, plus
            // the code saved from the last code reply.
            mHttpModeBase.xPost(257, UrlUtils.login(type, etPhone.getText().toString(), etCode.getText().toString(), "", "", code), true);
        } else {
            if (StringUtils.isEmpty(etEmail.getText().toString())) {
                ToastUtil.show(mContext, "请输入邮箱账号");
                return;
            }
            if (!StringUtils.isEmail(etEmail.getText().toString())) {
                ToastUtil.show(mContext, "邮箱格式不正确");
                return;
            }
            if (StringUtils.isEmpty(etPwd.getText().toString())) {
                ToastUtil.show(mContext, "请输入密码");
                return;
            }
            mHttpModeBase.xPost(257, UrlUtils.login(type, "", "", etEmail.getText().toString(), etPwd.getText().toString(), code), true);
        }

    }

    /**
     * An inner class, so its callbacks reach txtCode directly.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is cleared on every tick, so the button stays disabled for the whole
            // countdown.
            txtCode.setClickable(false);
            // Subtracting 1 before dividing rounds down at whole seconds: 60000 shows 59s, 1500
            // shows 1s, and 1000 shows 0s.
            txtCode.setText((millisUntilFinished - 1) / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables the button once the minute has run out.
            txtCode.setText("获取验证码");
            txtCode.setClickable(true);
        }
    }

}
