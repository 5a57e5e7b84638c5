// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not served here; replaces its IWXAPIEventHandler,
// which the app's wxapi.WXPayEntryActivity implements to hear WeChat's answers.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
