/*
 * Runs the registration screen, where the user registers by phone with an SMS code or by email
 * with a code and password, plus an invite code and a ticked agreement box. onClick validates
 * input and posts requests through mHttpModeBase with what codes 258 (request a code) and 257
 * (register), and handleMessage acts on results under those same codes. A successful registration
 * stores the login data and then requests a chat token with code 260; that response opens
 * MainActivity. The type field (1 phone, 2 email) is shared by the form toggle, both requests and
 * the countdown timer that locks the matching code button for 60 seconds.
 */
package com.ixronex.oranges.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.camera.CaptureActivity;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.JsonUtils;
import com.ixronex.oranges.util.JumpPermissionManagement;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.xujiaji.library.RippleCheckBox;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class RegisterActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.et_code_1)
    EditText etCode1;
    @BindView(R.id.txt_code_1)
    TextView txtCode1;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_repeat)
    EditText etPwdRepeat;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.rippleCheckBox)
    RippleCheckBox rippleCheckBox;
    @BindView(R.id.txt_register)
    TextView txt_register;
    @BindView(R.id.register_roler_tx)
    TextView register_roler_tx;
    private TimeCount time;//短信倒计时
    /**
     * Filled from the result of a successful 258 response and sent back with the register request;
     * it stays empty if no code was requested.
     */
    private String code = "";//短信验证码
    private int type = 1;//1手机 2邮箱
    /**
     * Set from the 260 response and saved through LoginUtil before leaving for MainActivity.
     */
    private String rong_token;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void initView() {
        txtTitle.setText("");
        // The checkbox only swaps the register button's background. toRegister checks the box
        // again, so the button stays clickable either way.
        rippleCheckBox.setOnCheckedChangeListener(new RippleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RippleCheckBox rippleCheckBox, boolean bln) {
                if (bln) {
                    txt_register.setBackground(getResources().getDrawable(R.drawable
                            .bg_btn));
                } else {
                    txt_register.setBackground(getResources().getDrawable(R.drawable
                            .bg_invite_friend_used_btn));
                }
            }
        });

        // 60000 ms in 1000 ms ticks gives a 60-second countdown. The timer is created once here
        // and restarted after each successful code request.
        time = new TimeCount(60000, 1000);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to the views of a destroyed activity.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.txt_code_1, R.id.txt_type, R.id.txt_code, R.id.txt_register, R.id.iv_left, R.id
            .txt_scan_code, R.id.register_roler_tx,R.id.get_invitecode_btn})
    public void onClick(View v) {
        Intent intent = null;
        // One handler serves all the bound clickable views. Branches that act on input hide the
        // keyboard first.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_code://获取短信验证码
                initInputSoft();
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show(mContext, "请输入手机号码");
                    return;
                }
                // isPhone shows its own toast when it fails, so this branch just returns.
                if (!isPhone(etPhone.getText().toString()))
                    return;

                // Request code 258 pairs with the 258 branch of handleMessage, which saves the
                // returned code and starts the countdown. Only the phone argument is filled here.
                mHttpModeBase.xPost(258, UrlUtils.security_code_get(type, 1, etPhone.getText
                        ().toString(), ""), true);
                break;
            case R.id.txt_code_1://获取邮箱验证码
                initInputSoft();
                if (StringUtils.isEmpty(etEmail.getText().toString())) {
                    ToastUtil.show(mContext, "请输入邮箱");
                    return;
                }
                if (!StringUtils.isEmail(etEmail.getText().toString())) {
                    ToastUtil.show(mContext, "邮箱格式不正确");
                    return;
                }
                // Uses the same request code as the phone branch. Only the email argument is
                // filled, and the phone argument is empty.
                mHttpModeBase.xPost(258, UrlUtils.security_code_get(type, 1, "", etEmail
                        .getText().toString()), true);
                break;
               case R.id.get_invitecode_btn:
                  initInputSoft();
                  showpop();
                  break;
            case R.id.txt_scan_code://扫码
                initInputSoft();
                // Checks the camera permission and opens the scanner. The scanned value comes back
                // through onActivityResult with request code 100.
                requestLocationPermission();
                break;
            case R.id.txt_type:
                // Switches forms: type 1 shows the phone fields and type 2 the email fields, and
                // the title texts swap too. The value set here decides which branch toRegister
                // validates and which button the timer drives next.
                if (type == 1) {
                    type = 2;
                    txtTitle.setText("邮箱注册");
                    llPhone.setVisibility(View.GONE);
                    llEmail.setVisibility(View.VISIBLE);
                    txtType.setText("手机号快捷注册");
                } else {
                    type = 1;
                    txtTitle.setText("注册");
                    llPhone.setVisibility(View.VISIBLE);
                    llEmail.setVisibility(View.GONE);
                    txtType.setText("邮箱注册");
                }
                break;
            case R.id.txt_register:
                initInputSoft();
                // Registration waits for the storage permission. If it is already granted,
                // toRegister runs at once; otherwise it runs from the grant callback, and a denial
                // only shows a warning.
                if (PermissionsUtil.hasPermission(RegisterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                   toRegister();
                } else {
                    PermissionsUtil.requestPermission(RegisterActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            toRegister();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            ToastUtil.showWaringToast(mContext, "请打开存储权限");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;

            case R.id.register_roler_tx:
                initInputSoft();
                // Opens the agreement text in WebViewActivity with type "1".
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "用户注册协议");
                intent.putExtra("type", "1");
                intent.putExtra("content", "用户注册协议");
                startActivity(intent);
                break;

        }
    }




    /**
     * Shows a bottom dialog built from get_invitecode_pop. Tapping outside it or on txt_cancel
     * dismisses it.
     */
    private void showpop(){
        NiceDialog.init()
                .setLayoutId(R.layout.get_invitecode_pop)
                .setConvertListener(new ViewConvertListener(){
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.getView(R.id.goulala_text).setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {


                            }
                        });
                        holder.getView(R.id.txt_cancel).setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setOutCancel(true)
                .setShowBottom(true)
                .show(getSupportFragmentManager());


    }
    /**
     * 申请相机权限并打开扫码
     */
    @AfterPermissionGranted(256)
    private void requestLocationPermission() {
        // @AfterPermissionGranted(256) makes EasyPermissions call this method again once request
        // 256 is granted, so the scanner also opens after the permission dialog.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(mContext, CaptureActivity.class);
            // type 1 and request code 100 are what onActivityResult matches to copy the scanned
            // value into the invite code field.
            intent.putExtra("type", 1);
            startActivityForResult(intent, 100);
        } else {
            EasyPermissions.requestPermissions(this, "您需要开启相机权限", 256,
                    Manifest.permission.CAMERA);

        }
    }

    /**
     * A grant needs no work here, because the annotation re-runs requestLocationPermission.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial shows a dialog offering to open the app settings. Position 0 is the first entry
        // of the others array, the single confirm button.
        new AlertView(null, "使用扫一扫功能，需打开相机权限？", "取消", null, new String[]{"确定"},
                mContext, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    JumpPermissionManagement.GoToSetting(RegisterActivity.this);
                }
            }
        }).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted,
        // onPermissionsDenied and the annotated re-run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100, the scanner, is handled; its "san_code" extra becomes the invite code.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    if (resultCode == RESULT_OK) {
                        String san_code = data.getStringExtra("san_code");
                        etInviteCode.setText(san_code);
                    }
                }
                break;
        }
    }

    /**
     * 验证手机格式
     */
    public boolean isPhone(String phone) {
        // Length is checked first, so the two failures show different toasts. A 10-digit number
        // stops here, while an 11-digit number starting with 12 passes this check but fails the
        // pattern.
        if (phone.length() != 11) {
            ToastUtil.show(mContext, "手机号应为11位数");
            return false;
        }
        // The pattern is anchored at both ends, so the whole string must be one listed
        // leading-digit group followed by exactly eight digits. For example, 138 plus eight digits
        // matches through 13[0-9].
        String num = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$";
        boolean flag = Pattern.compile(num).matcher(phone).matches();
        if (!flag) {
            ToastUtil.show(mContext, "请填入正确的手机号");
        }
        return flag;
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes the activity, the same as iv_left.
        finish();
    }


    private void initInputSoft() {
        // Uses the decor view's window token, so the keyboard closes whichever field has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        // 关闭软键盘
    }

    private void toRegister() {
        // Each check returns early, so the order of the checks decides which single toast the user
        // sees.
        if (type == 1) {
            if (StringUtils.isEmpty(etPhone.getText().toString())) {
                ToastUtil.showWaringToast(mContext, "请输入手机号");
                return;
            }
            if (StringUtils.isEmpty(etCode.getText().toString())) {
                ToastUtil.showWaringToast(mContext, "请输入验证码");
                return;
            }
            if (StringUtils.isEmpty(etInviteCode.getText().toString())) {
                ToastUtil.showWaringToast(mContext, "请输入邀请码");
                return;
            }
            if (!isPhone(etPhone.getText().toString()))
                return;

            if (!rippleCheckBox.isChecked()) {
                ToastUtil.showWaringToast(mContext, "请先阅读并勾选注册协议");
                return;
            }

            // The phone branch sends empty email and password values. It passes the typed code and
            // also the server code saved from the 258 response.
            mHttpModeBase.xPost(257, UrlUtils.register(type, etPhone.getText().toString(),
                    etCode.getText().toString(),
                    "", "", etInviteCode.getText().toString(), code), true);
        } else {
            if (StringUtils.isEmpty(etEmail.getText().toString())) {
                ToastUtil.show(mContext, "请输入邮箱账号");
                return;
            }
            if (StringUtils.isEmpty(etCode1.getText().toString())) {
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
            // Both passwords are compared trimmed, so " abc" and "abc" count as equal. The trimmed
            // password is the one sent.
            if (!etPwdRepeat.getText().toString().trim().equals(etPwd.getText().toString().trim())) {
                ToastUtil.show(mContext, "密码不匹配");
                return;
            }

            if (StringUtils.isEmpty(etInviteCode.getText().toString())) {
                ToastUtil.show(mContext, "请输入邀请码");
                return;
            }

            if (!rippleCheckBox.isChecked()) {
                ToastUtil.show(mContext, "请先阅读并勾选注册协议");
                return;
            }


            mHttpModeBase.xPost(257, UrlUtils.register(type, "", etCode1.getText().toString(),
                    etEmail.getText().toString(),
                    etPwd.getText().toString().trim(), etInviteCode.getText().toString(), code),
                    true);
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Every path returns false. A JSONException from any parse shows one generic failure toast
        // instead of propagating.
        String res = "";
        try {
            switch (msg.what) {
                case 256:
                    // Code 256 carries a plain message string rather than JSON.
                    res = (String) msg.obj;
                    ToastUtil.show(mContext, res);
                    break;
                case 257://注册
                    JSONObject object = new JSONObject((String) msg.obj);
                    // status 1 means success; any other status shows the server's message.
                    if (object.optInt("status") == 1) {
                        ToastUtil.show(mContext, "注册成功");
                        AutoLogin(object);
                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                    break;
                case 258:
                    object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        ToastUtil.show(mContext, object.optString("message"));
                        code = object.optString("result");
                        // cancel followed by onFinish resets the label and clickability of the
                        // button that countType still points to. countType is then switched to the
                        // current type, so the restarted countdown drives the active form's
                        // button.
                        time.cancel();
                        time.onFinish();
                        time.countType = type;
                        time.start();
                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                    break;
                case 260:
                    object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        // The token is stored first, and then MainActivity starts and this screen
                        // closes.
                        rong_token=object.optString("rong_token");
                        if(rong_token!=null){
                            LoginUtil.setInfo("rong_token",rong_token);
                        }
                        startActivity(new Intent(mContext, MainActivity.class));
                        finish();

                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(mContext, "数据解析失败");
        }
        return false;
    }

    /**
     * One timer serves both code buttons. countType (1 phone, 2 email) picks which button onTick
     * and onFinish update, and it is set before each start.
     */
    class TimeCount extends CountDownTimer {
        int countType = 1;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (countType == 1) {
                txtCode.setClickable(false);
                // With 60000 ms left, (60000 - 1) / 1000 = 59, so the first tick reads 59s. With
                // 1500 ms left the label reads 1s.
                txtCode.setText((millisUntilFinished - 1) / 1000 + "s");
            } else {
                txtCode1.setClickable(false);
                txtCode1.setText((millisUntilFinished - 1) / 1000 + "s");
            }

        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the label and clickability. handleMessage also calls this directly to reset
            // the previous button before a restart.
            if (countType == 1) {
                txtCode.setText("获取验证码");
                txtCode.setClickable(true);
            } else {
                txtCode1.setText("获取验证码");
                txtCode1.setClickable(true);
            }
        }
    }

    /**
     * 自动登录
     *
     * @param object
     */
    private void AutoLogin(JSONObject object) {
        // The logged-in flag is set before the result is checked, so it is set even when the
        // result is empty.
        LoginUtil.setLoginState(true);

        String result = object.optString("result");
        if (!StringUtils.isEmpty(result)) {
            // The result JSON is flattened into a map and also stored whole under "oranges", then
            // written through LoginUtil. initChat reads userid and token back from that store, so
            // it must run after writeMapInfo.
            Map<String, String> map = JsonUtils.jsonStrToMap(result);
            map.put("oranges", object.optString("result"));
            LoginUtil.writeMapInfo(map);
            initChat();

        }
    }

    private void initChat() {
        // The response goes to the 260 branch of handleMessage, which saves the token and opens
        // MainActivity.
        mHttpModeBase.xPost(260, UrlUtils.getRongToken(LoginUtil.getInfo("userid"),
                LoginUtil.getInfo("token")), false);
    }
}
