package com.ixronex.oranges.util.pyqmoreshare;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtil {

    private static final String TAG = "oranges";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
