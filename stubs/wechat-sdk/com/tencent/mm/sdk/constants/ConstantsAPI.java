// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not served here; replaces its ConstantsAPI (request
// types).
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
