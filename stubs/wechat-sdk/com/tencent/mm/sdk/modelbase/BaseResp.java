// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not served here; replaces its BaseResp (the WeChat
// app's answer, handed to IWXAPIEventHandler.onResp).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;

    public abstract int getType();
}
