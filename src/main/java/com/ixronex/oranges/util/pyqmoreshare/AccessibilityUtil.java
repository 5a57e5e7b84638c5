package com.ixronex.oranges.util.pyqmoreshare;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 检查朋友圈自动分享的辅助功能服务是否已在系统设置中开启
 */
public class AccessibilityUtil {

    public static boolean isAccessibilitySettingsOn(Context context) {
        int enabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        if (enabled != 1) {
            return false;
        }
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        String service = context.getPackageName() + "/" + AccessibilitySampleService.class.getCanonicalName();
        for (String s : services.split(":")) {
            if (s.equalsIgnoreCase(service)) {
                return true;
            }
        }
        return false;
    }
}
