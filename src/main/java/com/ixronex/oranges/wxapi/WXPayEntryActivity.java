/*
 * Receives the payment result that the SDK delivers through this screen's intent and turns its
 * error code into a message number. It posts that number to whichever of two payment screens has a
 * live static instance, checking the order screen first, and then closes itself. When neither
 * screen has one, the result is dropped.
 */
package com.ixronex.oranges.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.ixronex.oranges.activity.ConfirmOrderActivity;
import com.ixronex.oranges.activity.RechargeActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付回调页：把支付结果交给发起支付的界面（3 成功，4 取消，5 失败）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Handler handler = ConfirmOrderActivity.activity != null ? ConfirmOrderActivity.activity.mHandler
                : RechargeActivity.activity != null ? RechargeActivity.activity.mHandler : null;
        if (handler != null) {
            // Code 0 maps to 3, -2 maps to 4, and any other code maps to 5.
            handler.sendEmptyMessage(resp.errCode == 0 ? 3 : resp.errCode == -2 ? 4 : 5);
        }
        finish();
    }
}
