/*
 * Runs the settings screen. On open it sends two requests through mHttpModeBase, one for the
 * latest version and one for the user's settings. Their replies come back through handleMessage,
 * keyed by the message code given to xPost, and fill in the labels and the remark switch. onClick
 * handles every tappable row and opens dialogs for the raise price, cache clearing, logout and
 * update. The update path runs from the version label through showPopu, the permission checks in
 * requestLocationPermission and a bound download service in downApk, and ends in showComplete,
 * which opens the installer.
 */
package com.ixronex.oranges.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppManager;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.base.BaseApplication;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.service.DownloadService;
import com.ixronex.oranges.util.DataCleanManager;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.NtalketHelper;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

import info.wangchen.simplehud.SimpleHUD;

import java.io.File;
import java.util.Locale;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity {

    /**
     * Holds the most recent action sheet or alert built by onClick, and onBackPressed dismisses it
     * if it is still showing.
     */
    private AlertView alertView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_cache)
    TextView txtCache;
    @BindView(R.id.txt_add_price)
    TextView txtAddPrice;
    @BindView(R.id.txt_set_version_txt)
    TextView txtversion;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.txt_set_pay_pwd)
    TextView txtSetPayPwd;
    /**
     * These three fields are filled from the version reply (code 258) and read by the update
     * dialog and the download; they stay null until that reply arrives.
     */
    private String version;
    private String version_des;
    private String apkUrl;
    /**
     * Request code that links the pay-password screen launched from onClick to its result in
     * onActivityResult.
     */
    private final int request_code_set_pay_pwd = 100;
    /**
     * Set to true right after a download is started. While it is true, the update dialog's confirm
     * buttons refuse a second start, and the close and cancel buttons reset it.
     */
    private boolean isDown = false; //用于记录下载状态
    /**
     * Pay-password flag taken from the settings reply or from the pay-password result; "0" or an
     * empty value means no password is set.
     */
    private String is_pwd = "";
    /**
     * Created on the first download and reused after that; onDestroy unbinds it.
     */
    private ServiceConnection conn;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initView() {
        // The version check and the settings fetch are both asynchronous, so the labels keep their
        // layout text until the replies reach handleMessage.
        txtTitle.setText("设置");
        updateVersion();
        //先获取是否设置付款密码和加价金额
        setting();
        //设置remark
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(final SwitchView view) {
                // Each direction posts set_remark, with "1" for on and "0" for off. The switch is
                // moved with toggleSwitch only in onSuccess, so a failed request leaves it where
                // it was and shows no toast.
                String data = UrlUtils.set_remark(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), "1").toString();
                OkGo.<String>post(HttpModeBase.BASE_URL + "/api/apiv2.php")
                        .params("vars", data)
                        .params("version", "v1")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                view.toggleSwitch(true);
                                ToastUtil.show(SettingActivity.this, "开启成功");
                            }
                        });
            }

            @Override
            public void toggleToOff(final SwitchView view) {
                System.out.println(UrlUtils.set_remark(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), "0").toString());
                String data = UrlUtils.set_remark(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), "0").toString();
                OkGo.<String>post(HttpModeBase.BASE_URL + "/api/apiv2.php")
                        .params("vars", data)
                        .params("version", "v1")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                view.toggleSwitch(false);
                                ToastUtil.show(SettingActivity.this, "关闭成功");
                            }
                        });
            }
        });
    }

    @Override
    public void initData() {
        // Only the cache size is computed locally; every other value on the screen waits for a
        // server reply.
        setCache();
    }

    /**
     * 获取版本名
     *
     * @return 当前应用的版本名
     */
    public static String getLocalVersion(Context ctx) {
        // Stays null if the package lookup throws NameNotFoundException.
        String versionName = null;
        try {
            PackageInfo pi = ctx.getApplicationContext().getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取versioncode
     */
    public static int getLocalVersioncode(Context context) {
        // Stays 0 if the lookup fails, so any positive server versioncode would then count as
        // newer.
        int versioncode = 0;
        try {
            PackageInfo pi = context.getApplicationContext().getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versioncode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versioncode;
    }

    /**
     * 显示缓存大小
     */
    private void setCache() {
        try {
            // Shows the formatted size of the app's internal cache directory only. Any failure is
            // printed and leaves the previous text in place.
            txtCache.setText(DataCleanManager.getFormatSize(DataCleanManager.getFolderSize(BaseApplication.getInstance().getCacheDir())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @OnClick({R.id.rl_add_price, R.id.iv_left, R.id.txt_sync, R.id.rl_clear, R.id.txt_rule, R.id.txt_about_us,R.id.txt_quit,
            R.id.txt_set_version_txt,R.id.rl_set_pay_pwd})
    public void onClick(View view) {
        // All bound views share this handler, and the view id picks the branch.
        switch (view.getId()) {
            //返回
            case R.id.iv_left:
                finish();
                break;
            //同步商品
            case R.id.txt_sync:
                // No request is made here. The loading HUD stays up for 2000 ms on mHandler and is
                // then replaced by a success toast.
                SimpleHUD.showLoadingMessage(mContext, "正在同步数据...", true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SimpleHUD.dismiss();
                        ToastUtil.show(SettingActivity.this, "商品数据已同步");
                    }
                }, 2000);
                break;
            //设置加价
            case R.id.rl_add_price:
                // Position 0 sends a raise price of "0.00" at once. Position 1 opens the amount
                // dialog in addPrice, which also ends in setRaisePrice.
                alertView = new AlertView(null, null, "取消", null, new String[]{"不加价", "自定义加价金额"}, mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            setRaisePrice("0.00");
                        } else if (position == 1) {
                            addPrice();
                        }
                    }
                });
                alertView.show();
                break;
            //清除缓存
            case R.id.rl_clear:
                try {
                    alertView = new AlertView(null, "确定清除缓存吗？", "取消", null, new String[]{"确定"}, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Clears the internal cache, the external cache and the files, then
                            // recomputes the label from the internal cache directory only.
                            if (position == 0) {
                                DataCleanManager.cleanInternalCache(BaseApplication.getInstance());
                                DataCleanManager.cleanExternalCache(BaseApplication.getInstance());
                                DataCleanManager.cleanFiles(BaseApplication.getInstance());
                                setCache();
                            }
                        }
                    });
                    alertView.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            //使用规则
            case R.id.txt_rule:
                it = new Intent(mContext, WebViewActivity.class);
                it.putExtra("title", "使用条款");
                it.putExtra("type", "2");
                it.putExtra("content", "使用条款");
                startActivity(it);
                break;
            //关于我们
            case R.id.txt_about_us:
                it = new Intent(mContext, WebViewActivity.class);
                it.putExtra("title", "关于我们");
                it.putExtra("type", "3");
                it.putExtra("content", "关于我们");
                startActivity(it);
                break;
            //退出登录
            case R.id.txt_quit:
                alertView = new AlertView(null, "确认退出当前账号？", "取消", null, new String[]{"确定"}, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Clears the stored login state, user id and token, finishes every
                        // activity, then starts LoginActivity from mContext.
                        if (position == 0) {
                            LoginUtil.setLoginState(false);
                            LoginUtil.setInfo("userid", "");
                            LoginUtil.setInfo("token", "");
                            NtalketHelper.loginOutLorrolor();
                            AppManager.finishAllActivity();
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });
                alertView.show();
                break;
            //版本更新
            case R.id.txt_set_version_txt:
                // Depends on the exact label text written by the version reply: only "有更新" opens
                // the update dialog, and passing "0" makes that dialog closable.
                if (txtversion.getText().equals("有更新")) {
                    showPopu(version_des, version, "0");
                } else {
                    ToastUtil.show(SettingActivity.this, "已是最新版本");
                }
                break;
            //设置付款密码
            case R.id.rl_set_pay_pwd:
                // Passes the current is_pwd on; the result comes back to onActivityResult under
                // request_code_set_pay_pwd.
                if (LoginUtil.getLoginState()) {
                    it = new Intent(mContext, SetCommissionPayPwdActivity.class);
                    it.putExtra("pay_pwd", is_pwd);
                    startActivityForResult(it, request_code_set_pay_pwd);
                } else {
                    ToastUtil.show(mContext, "您还未登录");
                }
                break;
        }
    }

    /**
     * 检查版本更新
     */
    private void updateVersion() {
        // Sends the installed versionCode; the reply arrives as code 258, where it sets the
        // version label and the update fields.
        mHttpModeBase.xPost(258, UrlUtils.version_update(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), getLocalVersioncode(this)), false);
    }

    /**
     * 获取设置参数
     */
    private void setting() {
        // The reply arrives as code 259 and fills the raise-price label, the pay-password label
        // and the remark switch.
        mHttpModeBase.xPost(259, UrlUtils.setting(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), false);
    }

    /**
     * 设置加价
     */
    private void setRaisePrice(String price) {
        //如果大于100万，设置为100万
        Double priceDou = new Double(price);
        // Caps the amount, so "2500000" becomes "1000000" while "0.00" and "35.5" pass unchanged.
        // A non-numeric string throws NumberFormatException here before any request is sent. The
        // reply arrives as code 257, with the loading flag set to true.
        if (priceDou > 1000000) {
            price = "1000000";
        }
        mHttpModeBase.xPost(257, UrlUtils.raise_price(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), price), true);
    }

    /**
     * 弹出输入价格框
     */
    private void addPrice() {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_add_price)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // The error row doubles as the validity flag: the OK button refuses to
                        // submit while it is visible.
                        final EditText priceEt = holder.getView(R.id.et_price);
                        final LinearLayout linearLayout = holder.getView(R.id.input_error_ll);
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Hides the error row before dismissing, so it does not show as
                                // stale state.
                                linearLayout.setVisibility(View.GONE);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String price = priceEt.getText().toString().trim();
                                // Empty input only shows a toast and keeps the dialog open.
                                if (TextUtils.isEmpty(price)) {
                                    ToastUtil.show(mContext, "输入金额");
                                    return;
                                }
                                // Input that the watcher marked invalid is silently ignored, and
                                // the dialog stays open.
                                if (linearLayout.getVisibility() == View.VISIBLE) {
                                    return;
                                }
                                dialog.dismiss();
                                setRaisePrice(price);
                            }
                        });
                        priceEt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                // An emptied field returns here, so the error row keeps whatever
                                // state it had last.
                                if (charSequence == null || charSequence.length() == 0) {
                                    return;
                                } else {
                                    // A leading dot clears the whole field, so typing ".5" leaves
                                    // it empty. setText then runs this watcher again with empty
                                    // text, which returns at once.
                                    if (charSequence.toString().startsWith(".") && charSequence.toString().trim().length() > 0) {
                                        priceEt.setText("");
                                        priceEt.setSelection(0);
                                        return;
                                    }
                                    // A value over 1000000, such as "1000001", or one that fails
                                    // StringUtils.isMoneyNumber shows the error row; otherwise a
                                    // visible row is hidden again.
                                    if (Double.parseDouble(priceEt.getText().toString()) > 1000000) {
                                        linearLayout.setVisibility(View.VISIBLE);
                                    } else if (!StringUtils.isMoneyNumber(priceEt.getText().toString())) {
                                        linearLayout.setVisibility(View.VISIBLE);
                                    } else if (linearLayout.getVisibility() == View.VISIBLE) {
                                        linearLayout.setVisibility(View.GONE);
                                    }

                                }

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });
                    }
                })
                .setWidth(270)     //dialog宽度
                .setOutCancel(false)    //点击外边不可取消
                .show(getSupportFragmentManager());
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public boolean handleMessage(Message msg) {
        JSONObject jsonObject;
        // Routes each reply by the code given to xPost. Code 256 carries an error text in msg.obj
        // and also closes any loading HUD.
        switch (msg.what) {
            case 256:
                SimpleHUD.dismiss();
                String reason = (String) msg.obj;
                ToastUtil.show(mContext, reason);
                break;
            //设置加价
            case 257:
                try {
                    jsonObject = new JSONObject((String) msg.obj);
                    // On status 1, the amount confirmed in the reply, not the one sent, is stored
                    // under raise_price and shown. For example, "5" gives "加价5元", "0.00" gives
                    // "不加价", and a negative value leaves the label unchanged. Any other status
                    // shows the server message.
                    if (jsonObject.optInt("status") == 1) {
                        String price = jsonObject.optString("result");
                        LoginUtil.setInfo("raise_price", price);
                        Double priceDou = Double.parseDouble(price);
                        if (priceDou == 0) {
                            txtAddPrice.setText("不加价");
                        } else if (priceDou > 0) {
                            txtAddPrice.setText("加价" + price + "元");
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            //获取最新版本
            case 258:
                try {
                    jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject jsonResult = jsonObject.optJSONObject("result");
                        if (jsonResult != null) {
                            // getString throws JSONException for a missing key. That is caught
                            // below and leaves the version label unchanged, although fields
                            // assigned before the failing key keep their new values.
                            apkUrl = jsonResult.getString("android_url");
                            version_des = jsonResult.getString("version_des");
                            String versioncode = jsonResult.getString("versioncode");
                            version = jsonResult.getString("version");

                            // Compares the server versioncode with the installed one. A server
                            // "12" against a local 11 gives "有更新", while an equal or lower code
                            // gives "已是最新版本". An empty code shows the local version name instead.
                            if (!versioncode.equals("")) {
                                if (Integer.parseInt(versioncode) > getLocalVersioncode(SettingActivity.this)) {
                                    txtversion.setText("有更新");
                                } else {
                                    txtversion.setText("已是最新版本");
                                }
                            } else {
                                txtversion.setText("" + getLocalVersion(mContext));
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            //获取设置参数
            case 259:
                try {
                    jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {

                        JSONObject jsonResult = jsonObject.optJSONObject("result");
                        String price = jsonResult.optString("add_price");
                        is_pwd = jsonResult.optString("is_pwd");
                        // An is_remark of 0 turns the switch off and any other value turns it on.
                        // The price label follows the same rules as the raise-price reply.
                        switchView.toggleSwitch(jsonResult.optInt("is_remark") == 0 ? false : true);
                        Double priceDou = Double.parseDouble(price);
                        if (priceDou == 0) {
                            txtAddPrice.setText("不加价");
                        } else if (priceDou > 0) {
                            txtAddPrice.setText("加价" + price + "元");
                        }
                        // Either "0" or an empty flag counts as no pay password.
                        if (is_pwd.equals("0") || StringUtils.isEmpty(is_pwd)) {
                            txtSetPayPwd.setText("未设置");
                        } else {
                            txtSetPayPwd.setText("已设置");
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returns false for every code, whether handled or not.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data counts. The new state is then read from LoginUtil's
        // stored pay_pwd and not from the returned intent.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                //设置付款密码返回
                case request_code_set_pay_pwd:
                    is_pwd = LoginUtil.getInfo("pay_pwd");
                    if (LoginUtil.getInfo("pay_pwd").equals("0")) {
                        txtSetPayPwd.setText("未设置");
                    } else {
                        txtSetPayPwd.setText("已设置");
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open sheet or alert and only leaves the screen when none is
        // showing.
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the update dialog. With is_close "1", the close control and the optional row are
     * hidden and only the comfir_btn_l button remains; any other value shows the close control.
     */
    public void showPopu(final String version_des, final String version, final String is_close) {
        NiceDialog.init()
                .setLayoutId(R.layout.layout_update_dialog)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder viewHolder, final BaseNiceDialog baseNiceDialog) {
                        if (is_close.equals("1")) {
                            viewHolder.getView(R.id.dialog_close).setVisibility(View.GONE);
                            viewHolder.getView(R.id.rl_no_force).setVisibility(View.GONE);
                            viewHolder.getView(R.id.comfir_btn_l).setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.getView(R.id.dialog_close).setVisibility(View.VISIBLE);
                        }

                        // Closing resets isDown, so the dialog allows a new download when it is
                        // reopened.
                        viewHolder.setOnClickListener(R.id.dialog_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isDown = false;
                                baseNiceDialog.dismiss();
                            }
                        });
                        final TextView view = viewHolder.getView(R.id.comfir_btn);
                        viewHolder.setOnClickListener(R.id.comfir_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // While a download is running, taps only show a toast.
                                if (isDown) {
                                    ToastUtil.show(mContext, "正在下载呢，先别急");
                                } else {
                                    // Hides cancel and close, then gives the confirm button zero
                                    // width and a weight of 3 so that it fills the row. Its text
                                    // later shows the download progress.
                                    viewHolder.getView(R.id.quxiao_btn).setVisibility(View.GONE);
                                    viewHolder.getView(R.id.dialog_close).setVisibility(View.GONE);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3);
                                    view.setLayoutParams(params);
                                    requestLocationPermission(view);

                                }
                            }
                        });
                        final TextView comfir_btn_l = viewHolder.getView(R.id.comfir_btn_l);
                        viewHolder.setOnClickListener(R.id.comfir_btn_l, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isDown) {
                                    ToastUtil.show(mContext, "正在下载呢，先别急");
                                } else {

                                    // The download progress is written onto this button.
                                    requestLocationPermission(comfir_btn_l);
                                }
                            }
                        });
                        viewHolder.setOnClickListener(R.id.quxiao_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isDown = false;
                                baseNiceDialog.dismiss();
                            }
                        });
                        viewHolder.setText(R.id.version_des, version_des);

                        viewHolder.setText(R.id.versionname, "版本更新  (ver" + version + ")");

                    }
                })
                .setOutCancel(false)    //点击外边不可取消
                .show(getSupportFragmentManager());
    }


    /**
     * Starts the download only once permissions allow it. On O and later, the app must first be
     * allowed to install packages; if it is not, a warning offers the system settings page and
     * nothing is downloaded. With that permission held, storage write permission is checked or
     * requested, and the download starts only when apkUrl is non-empty. Below O, only storage
     * permission is checked.
     */
    @AfterPermissionGranted(256)
    private void requestLocationPermission(final TextView view) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            boolean b = getBaseContext().getPackageManager().canRequestPackageInstalls();
            if (b) {
                //有安装权限
                if (PermissionsUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (!StringUtils.isEmpty(apkUrl)) {
                        downApk(apkUrl, view);
                        // isDown is set after downApk returns, but that call only binds the
                        // service, and the download itself begins once the connection arrives.
                        isDown = true;
                    }
                } else {
                    PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            //下载APK
                            if (!StringUtils.isEmpty(apkUrl)) {
                                downApk(apkUrl, view);
                                isDown = true;
                            }
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            //没有文件读写权限
                            ToastUtil.show(mContext, "请打开存储权限");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }


            } else {// 跳转到开启安装权限的页面  当前版本不低于OREO版本并且未开启安装未知来源应用权限
                // Nothing is downloaded on this path; the user has to tap confirm again after
                // returning from the settings page.
                LemonHello.getWarningHello("提示", "最新安卓系统升级应用需要打开允许来源权限，请先打开权限哦!")
                        .addAction(new LemonHelloAction("取消", new LemonHelloActionDelegate() {
                            @Override
                            public void onClick(LemonHelloView helloView, @NonNull LemonHelloInfo helloInfo, @NonNull LemonHelloAction helloAction) {
                                ToastUtil.show(mContext, "安装应用需要打开未知来源权限");
                                helloView.hide();
                            }
                        }))
                        .addAction(new LemonHelloAction("打开权限", new LemonHelloActionDelegate() {
                            @Override
                            public void onClick(LemonHelloView helloView, @NonNull LemonHelloInfo helloInfo, @NonNull LemonHelloAction helloAction) {
                                startInstallPermissionSettingActivity();
                                helloView.hide();
                            }
                        }))
                        .show(mContext);
            }

        } else {
            //当前版本小于OREO版本
            if (PermissionsUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                downApk(apkUrl, view);
                isDown = true;
            } else {
                PermissionsUtil.requestPermission(this, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        //下载APK
                        downApk(apkUrl, view);
                        isDown = true;
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        //没有文件读写权限
                        ToastUtil.show(mContext, "请打开存储权限");
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // Opens the system page where this app can be allowed to install unknown apps, started in
        // a new task.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void downApk(final String url, final TextView view) {
        // The connection is created only on the first call, so the url and view captured then are
        // the ones used on every later connection.
        if (conn == null) {
            conn = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
                    DownloadService downloadService = binder.getService();
                    //接口回调，下载进度
                    downloadService.downApk(url, new DownloadService.DownloadCallback() {
                        @Override
                        public void onPrepare() {
                            view.setText("正在下载...");
                        }

                        @Override
                        public void onProgress(int progress) {
                            view.setText("当前进度：" + String.format(Locale.CHINESE, "%d%%", progress));
                        }

                        @Override
                        public void onComplete(File result) {
                            showComplete(result);
                        }

                        @Override
                        public void onFail(String errorInfo) {
                            showFail(errorInfo);
                        }
                    });
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };
        }

        Intent intent = new Intent(mContext, DownloadService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running; the download begins in
        // onServiceConnected.
        mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    public void unbind(Context context) {
        // Skips unbinding when no download was ever started, since conn is created only by
        // downApk.
        if (conn != null) {
            context.unbindService(conn);
        }
    }

    public void showComplete(File file) {
        try {
            Uri fileUri;
            // The authority is the package name plus ".fileProvider", and it has to match a
            // provider declared for the app, or getUriForFile throws and the catch below only
            // prints.
            fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file);

            Intent intents;
            intents = new Intent(Intent.ACTION_VIEW);
            intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            // From N onward, the installer receives the content URI with a read grant; earlier
            // versions receive a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intents.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intents.setDataAndType(fileUri, "application/vnd.android.package-archive");
            } else {
                intents.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intents);

            // The app's own process is ended right after the installer is launched.
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFail(String error) {
        // Shows the download service's error text as a long toast; isDown is not reset here.
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Releases the download service connection before the activity is torn down.
        unbind(this);
        super.onDestroy();
    }
}
