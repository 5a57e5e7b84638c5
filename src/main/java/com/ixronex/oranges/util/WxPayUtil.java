package com.ixronex.oranges.util;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付：把服务端下发的支付参数交给微信 SDK，结果由微信回调页返回
 */
public class WxPayUtil {

    private final Context mContext;

    public WxPayUtil(Context context) {
        mContext = context;
    }

    public void doWxPay(String appid, String partnerid, String prepayid, String noncestr,
                        String timestamp, String packageValue, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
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
}
