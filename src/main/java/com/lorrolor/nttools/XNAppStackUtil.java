/*
 * Reads the top activity of the most recent task from ActivityManager.getRunningTasks(1).
 * getTopActivityName returns only the last dot-separated segment of the class name, while
 * getTopActivity returns the whole ComponentName string. Both return null when the task list is
 * null or empty.
 */
package com.lorrolor.nttools;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/** 
 * desc   :获取栈顶activity工具类
 */
public class XNAppStackUtil {

    /**
     *  获取栈顶Activity的简单类名
     * @param pContext
     * @return
     */
    public static String getTopActivityName(Context pContext) {
        // Returns "" without an ActivityManager, and null when the task list is null or empty.
        String name = null;
        ActivityManager activityManager = (ActivityManager) pContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return "";
        }
        List<ActivityManager.RunningTaskInfo> rs = activityManager
                .getRunningTasks(1);
        if (rs != null && !rs.isEmpty()) {
            ActivityManager.RunningTaskInfo rti = rs
                    .get(0);
            // Splitting on an escaped dot keeps the segment after the last dot; for example
            // com.example.ui.MainActivity yields MainActivity.
            String[] nameArray = rti.topActivity.getClassName().split("\\.");
            name = nameArray[nameArray.length - 1];
        }
        return name;
    }

    /**
     *  获取栈顶Activity
     * @param context
     * @return
     */
    public static String getTopActivity(Context context) {
        String topActivityClassName = null;
        @SuppressLint("WrongConstant") ActivityManager activityManager = (ActivityManager) (context.getApplicationContext()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE));
        if (activityManager == null) {
        	return null;
        }
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        if (runningTaskInfo != null && !runningTaskInfo.isEmpty()) {
            ComponentName f = runningTaskInfo.get(0).topActivity;
            // ComponentName.toString gives the ComponentInfo{package/class} form, which includes
            // the package, unlike the simple name returned above.
            topActivityClassName = f.toString();
        }
        return topActivityClassName;
    }
}
