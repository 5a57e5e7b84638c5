package com.ixronex.oranges.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 友盟自定义事件统计
 */
public class StatisticalDataUtils {

    public static void statisticalData(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void statisticalData(Context context, String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }
}
