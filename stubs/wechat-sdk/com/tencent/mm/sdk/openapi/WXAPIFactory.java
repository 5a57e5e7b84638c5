// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not served here; replaces its WXAPIFactory. There is
// no WeChat app here and no payment is made: a request is answered at once as cancelled by the user
// (errCode -2), delivered the way WeChat delivers it, by starting the app's <package>.wxapi.WXPayEntryActivity
// (when the app has one), whose handleIntent call passes the answer to its onResp.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return false;
                }
                String entry = context.getPackageName() + ".wxapi.WXPayEntryActivity";
                try {
                    Class.forName(entry, false, context.getClassLoader());
                } catch (ClassNotFoundException e) {
                    return false;
                }
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), entry);
                intent.putExtra(EXTRA_TYPE, req.getType());
                intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                resp.errStr = "用户取消";
                handler.onResp(resp);
                return true;
            }
        };
    }
}
