// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not served here; replaces its BaseReq (a request to
// the WeChat app).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
