// Stand-in for Umeng's common SDK set-up (com.umeng.commonsdk.UMConfigure), part of the statistics
// service that can't be reached here (see MobclickAgent).
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
