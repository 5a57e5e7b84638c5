package com.ixronex.oranges.util.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ixronex.oranges.util.JniUtil;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.payutil.OrderInfoUtil2_0;

import java.util.Map;

/**
 * 支付宝支付：按订单信息拼出订单串交给支付宝 SDK，结果 9000 回调 paySuc，其余回调 payFailed
 */
public class AliPay {

    private static final String APP_ID = "YOUR_ALIPAY_APP_ID";

    private final Activity mActivity;
    private final PayInfoBean mBean;
    private final PayCallback mCallback;

    public interface PayCallback {
        void paySuc();

        void payFailed();
    }

    public AliPay(Activity activity, PayInfoBean bean, PayCallback callback) {
        mActivity = activity;
        mBean = bean;
        mCallback = callback;
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread; the callback
     * runs on the UI thread.
     */
    public void doAliPay() {
        String key = new JniUtil().getPubKey();
        boolean rsa2 = key.length() > 0;
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(APP_ID, rsa2, mBean);
        final String orderInfo = OrderInfoUtil2_0.buildOrderParam(params) + "&" + OrderInfoUtil2_0.getSign(params, key, rsa2);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(mActivity).pay(orderInfo, true);
                final String status = new PayResult(result).getResultStatus();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals(status, "9000")) {
                            ToastUtil.show(mActivity, "支付成功");
                            mCallback.paySuc();
                        } else {
                            ToastUtil.show(mActivity, TextUtils.equals(status, "8000") ? "支付结果确认中" : "支付失败");
                            mCallback.payFailed();
                        }
                    }
                });
            }
        }).start();
    }
}
