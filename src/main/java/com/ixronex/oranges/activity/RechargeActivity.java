/*
 * Tops up the user's balance. The user picks a preset amount from a two-column grid or types one,
 * chooses Alipay or WeChat through two mutually exclusive checkboxes (payType 1 or 2), and taps
 * confirm, which disables the button and calls pay. pay posts an order request. The response goes
 * either to doneAliPay, which runs the Alipay PayTask on a background thread and posts its result
 * to mHandler, or to doWeiXinPay, which sends a PayReq through the WeChat API. handleMessage
 * restores the button and HUD and reports the outcome by message code. initData notifies bAdapter,
 * which is created in initView, so initView has to run first.
 */
package com.ixronex.oranges.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyGridLayoutManager;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.JniUtil;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.alipay.PayInfoBean;
import com.ixronex.oranges.util.alipay.PayResult;
import com.ixronex.oranges.util.payutil.OrderInfoUtil2_0;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

import org.json.JSONObject;

/**
 * 充值页面
 */
public class RechargeActivity extends BaseActivity {



    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.input_money)
    EditText input_money;
    @BindView(R.id.recycle_money_choise)
    RecyclerView recyclerViewBrand;
    @BindView(R.id.txt_alipay)
    CheckBox txt_alipay;
    @BindView(R.id.txt_wxpay)
    CheckBox txt_wxpay;
    @BindView(R.id.txt_confirm_pay)
    TextView txt_confirm_pay;
    private BaseRecyclerAdapter<RechargeItem> bAdapter;


    /**
     * Set to false when an order response arrives and to true at the start of handleMessage.
     */
    private boolean isNotify;
    private IWXAPI api;
    /**
     * WeChat order id taken from the order response; it is reset to "" in handleMessage.
     */
    String oid = "";
    /**
     * 1 selects Alipay and 2 selects WeChat; the value is sent with the order and also decides how
     * the response is parsed.
     */
    int payType = 1;
    /**
     * Holds the live instance from initContentView until onDestroy.
     */
    public static RechargeActivity activity;

    /**
     * A non-numeric or empty amount, or one beyond int range, makes parseInt throw. The outer
     * catch then re-enables the button and shows the error dialog, so for example "abc" never
     * reaches the network.
     */
    private void pay() {
        try {
            if (Integer.parseInt(input_money.getText().toString()) < 0) {
                LemonHello.getWarningHello("提示", "输入的金额不能少于1元哦!")
                        .addAction(new LemonHelloAction("我知道啦", new LemonHelloActionDelegate() {
                            @Override
                            public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                helloView.hide();
                            }
                        }))
                        .show(mContext);
            } else {
                // The order request carries token, userid, payType and the raw amount text inside
                // "vars", together with version "v1".
                OkGo.post(HttpModeBase.BASE_URL+"/api/apiv2.php")
                        .params("vars", UrlUtils.order_recharge(LoginUtil.getInfo("token"),LoginUtil.getInfo("userid"),payType+"",input_money.getText().toString()).toString())
                        .params("version", "v1")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    isNotify = false;
                                    JSONObject object = new JSONObject(response.body());
                                    // For Alipay the "result" string is passed unchanged as the
                                    // order info; getString throws if the key is absent, which
                                    // lands in the catch below.
                                    if (payType == 1) {//支付宝支付
                                        String result = object.getString("result");
                                        doneAliPay(result);
                                    } else if (payType == 2) {
                                        // For WeChat, "result" holds a nested JSON string.
                                        // optString yields "" for any missing field, so missing
                                        // fields still reach PayReq, as empty values. The HUD
                                        // shown here is later dismissed by handleMessage, onResume
                                        // or the not-installed branch.
                                        SimpleHUD.showLoadingMessage(RechargeActivity.this, "请稍等...", true);
                                        JSONObject object1 = new JSONObject(object.optString("result"));
                                        oid = object1.optString("oid");
                                        doWeiXinPay(object1.optString("appid"), object1.optString("partnerid")
                                                , object1.optString("prepayid"), object1.optString("noncestr")
                                                , object1.optString("timestamp"), object1.optString("package")
                                                , object1.optString("sign"));
                                    }
                                } catch (Exception e) {
                                    // Any parse failure restores the confirm button so the user
                                    // can retry.
                                    e.printStackTrace();
                                    SimpleHUD.dismiss();
                                    txt_confirm_pay.setEnabled(true);
                                    txt_confirm_pay.setBackground(getResources().getDrawable(R.drawable.bg_btn));
                                    LemonHello.getErrorHello("提示", "服务器异常，稍后再试!")
                                            .addAction(new LemonHelloAction("我知道啦", new LemonHelloActionDelegate() {
                                                @Override
                                                public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                                    helloView.hide();
                                                }
                                            }))
                                            .show(mContext);
                                }
                            }
                        });
            }
        } catch (Exception e) {
            SimpleHUD.dismiss();
            txt_confirm_pay.setEnabled(true);
            txt_confirm_pay.setBackground(getResources().getDrawable(R.drawable.bg_btn));
            e.printStackTrace();
            LemonHello.getErrorHello("提示", "服务器异常，稍后再试!")
                    .addAction(new LemonHelloAction("我知道啦", new LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                            helloView.hide();
                        }
                    }))
                    .show(mContext);
        }
    }

    /**
     * Builds an order string locally. The key from JniUtil sets run to true only when it is
     * non-empty, and both the parameter map and the signer receive that flag. The result is the
     * encoded parameters, then "&", then the signature part, which is handed to doneAliPay.
     */
    public void doAlipay(PayInfoBean bean) {
        String pubKey = new JniUtil().getPubKey();
        boolean run = true;
        if (pubKey.length() > 0) {
            run = true;
        } else {
            run = false;
        }
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap("YOUR_ALIPAY_APP_ID", run, bean);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
        String orderInfo = orderParam + "&" + OrderInfoUtil2_0.getSign(params, pubKey, run);
        doneAliPay(orderInfo);
    }

    /****
     * 微信支付
     *
     * @param appid
     * @param partnerid
     * @param prepayid
     * @param noncestr
     * @param timestamp
     * @param packageValue
     * @param sign
     */
    public void doWeiXinPay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String packageValue, String sign) {
        // Without the WeChat client installed, the button and HUD are restored and no request is
        // sent.
        if (!isWeixinAvilible(this)) {
            txt_confirm_pay.setBackground(getResources().getDrawable(R.drawable.bg_btn));
            txt_confirm_pay.setEnabled(true);
            SimpleHUD.dismiss();
            ToastUtil.show(this, "请稍等...");
            return;
        }
        // A new API instance is created on every call and registered with the server-supplied
        // appid before the request is sent.
        api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp(appid);
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.packageValue = packageValue;
        request.sign = sign;
        api.sendReq(request);
    }

    public void doneAliPay(final String orderInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The raw
        // result comes back as a Message with what 1, which matches SDK_PAY_FLAG, so UI work
        // happens on the handler's side.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // 支付结果
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    @Override
    public boolean handleMessage(Message msg) {
        // Every message first resets the state, whatever its code: the button is re-enabled, the
        // HUD is dismissed and oid is cleared.
        isNotify = true;
        oid = "";
        txt_confirm_pay.setBackground(getResources().getDrawable(R.drawable.bg_btn));
        txt_confirm_pay.setEnabled(true);
        SimpleHUD.dismiss();
        switch (msg.what) {
            case SDK_PAY_FLAG:
                // PayResult parses the raw SDK string, and only its resultStatus decides the
                // branch.
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                Log.e("A-resultStatus------->", resultStatus + "---->");
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.show(mContext, "支付成功");
                    finish();

                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // 判断resultStatus 为“8000”则代表支付结果确认中
                    ToastUtil.show(mContext, "支付结果确认中");
                } else {
                    // 其他值就可以判断为支付失败
                    ToastUtil.show(mContext, "支付失败");

                }
                break;
            case SDK_CHECK_FLAG: {
                ToastUtil.show(mContext, "检查结果为：" + msg.obj);
                break;
            }
            // Codes 3, 4 and 5 report success (and close the screen), cancellation and failure
            // without reading msg.obj.
            case 3: {
                ToastUtil.show(mContext, "支付成功");
                finish();
                break;
            }
            case 4: {
                ToastUtil.show(mContext, "支付取消");
                break;
            }
            case 5: {
                ToastUtil.show(mContext, "支付失败，请重试");
                break;
            }
            //            返回的报错信息
            case 256: {
                // For code 256, msg.obj must be a String carrying the error text; any other type
                // throws a ClassCastException here.
                SimpleHUD.dismiss();
                String avs = (String) msg.obj;
                ToastUtil.show(mContext, avs);
                break;
            }
            default:
                break;
        }
        // Returns false for every code.
        return false;
    }


    @Override
    public void initView() {
        txtTitle.setText("余额充值");
        recyclerViewBrand.setHasFixedSize(true);
        recyclerViewBrand.setNestedScrollingEnabled(false);
        recyclerViewBrand.setLayoutManager(new FullyGridLayoutManager(mContext, 2));

        // The two checkboxes act as a radio pair. Checking one disables it, so it cannot be
        // unchecked by tapping it again, and it unchecks and re-enables the other. Uncheck events
        // are ignored, so payType changes only on a check.
        txt_alipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    txt_alipay.setEnabled(false);
                    txt_wxpay.setChecked(false);
                    txt_wxpay.setEnabled(true);
                    payType = 1;
                }

            }
        });


        txt_wxpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    txt_wxpay.setEnabled(false);
                    txt_alipay.setChecked(false);
                    txt_alipay.setEnabled(true);
                    payType = 2;
                }

            }
        });

        // Each row shows the item's label and is highlighted while the item is selected.
        bAdapter = new BaseRecyclerAdapter<RechargeItem>(mContext, rechargeItemList, R.layout.item_choise_money) {
            @Override
            public void convert(BaseRecyclerHolder holder, final RechargeItem item, final int position, boolean isScrolling) {
                TextView textView = (TextView) holder.getView(R.id.money_tv);
                textView.setText(item.getDec());
                if (item.isSelect()) {
                    textView.setBackground(getResources().getDrawable(R.drawable.item_choise_is_money));
                    textView.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    textView.setBackground(getResources().getDrawable(R.drawable.item_choise_no_money));
                    textView.setTextColor(getResources().getColor(R.color.text_33));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writing the amount fires the text watcher, which enables the confirm
                        // button; the cursor then moves to the end, for example to position 3 for
                        // "300".
                        input_money.setText("" + item.money);
                        input_money.setSelection(("" + item.money).length());
                        // This item is marked selected and all the others are cleared, and
                        // notifyDataSetChanged redraws the highlights. Typing a custom amount
                        // afterwards leaves the last tapped item highlighted.
                        item.setSelect(true);
                        txt_confirm_pay.setBackground(getResources().getDrawable(R.drawable.bg_btn));
                        for (int i = 0; i < rechargeItemList.size(); i++) {
                            if (i != position) {
                                rechargeItemList.get(i).setSelect(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerViewBrand.setAdapter(bAdapter);

        /**
         * 输入的金额
         */
        input_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any text starting with "0" is wiped, for example "05" becomes "". The nested
                // setText triggers this watcher again with empty text, and this pass then also
                // sees empty text, so the button ends up disabled.
                if (input_money.getText().toString().startsWith("0")) {
                    input_money.setText("");
                }
                // The button is enabled only while the field is non-empty.
                if (input_money.getText().toString().length() > 0) {
                    txt_confirm_pay.setBackground(getResources().getDrawable(R.drawable.bg_btn));
                    txt_confirm_pay.setEnabled(true);
                } else {
                    txt_confirm_pay.setBackground(getResources().getDrawable(R.drawable.bg_invite_friend_used_btn));
                    txt_confirm_pay.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    List<RechargeItem> rechargeItemList = new ArrayList<>();


    @Override
    public void initData() {
        // Clearing first keeps repeated calls from duplicating the four presets of 200, 300, 500
        // and 1000.
        rechargeItemList.clear();
        rechargeItemList.add(new RechargeItem("充200元", 200));
        rechargeItemList.add(new RechargeItem("充300元", 300));
        rechargeItemList.add(new RechargeItem("充500元", 500));
        rechargeItemList.add(new RechargeItem("充1000元", 1000));
        bAdapter.notifyDataSetChanged();
    }


    /**
     * 判断是否安装微信客户端
     *
     * @param context
     * @return
     */
    public boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // Scans every installed package for the WeChat package name; a null list counts as not
        // installed.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When an activity started with request code 1 returns result 10, that result is passed on
        // to the caller and this screen closes.
        if (resultCode == 10 && requestCode == 1) {
            setResult(10);
            finish();
        }
    }

    @Override
    @OnClick({R.id.iv_left, R.id.txt_confirm_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_confirm_pay:
                // The isEnabled check, followed by disabling the button at once, prevents a second
                // order from repeated taps. The button comes back through handleMessage, onResume
                // or the error paths.
                if (txt_confirm_pay.isEnabled()) {
                    txt_confirm_pay.setEnabled(false);
                    txt_confirm_pay.setBackground(getResources().getDrawable(R.drawable.bg_invite_friend_used_btn));
                    pay();
                }
                break;
        }

    }

    /**
     * A preset amount with its display label and a selection flag that starts as false.
     */
    class RechargeItem {
        String dec;
        int money;
        boolean isSelect;

        public RechargeItem(String dec, int money) {
            this.dec = dec;
            this.money = money;
        }

        public String getDec() {
            return dec;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground, for example from a payment app, the
        // button is re-enabled and the HUD is dismissed, even while a result is still pending.
        txt_confirm_pay.setBackground(getResources().getDrawable(R.drawable.bg_btn));
        txt_confirm_pay.setEnabled(true);
        SimpleHUD.dismiss();
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge);
        // Publishes this instance through the static field as soon as the layout is set.
        activity = this;
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points to this instance, so a newer instance's
        // reference survives the older one's destruction.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }


}
