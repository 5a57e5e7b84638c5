// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask, alipaysdk-android), whose pay() reaches
// Alipay's servers. There is no Alipay here and no payment is
// made: pay() answers at once the way the SDK reports a payment the user cancelled (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
