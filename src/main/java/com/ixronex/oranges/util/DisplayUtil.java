/*
 * Converts between dp and px using the display density from the context's resources.
 */
package com.ixronex.oranges.util;

import android.content.Context;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    /** 屏幕宽度（px） */
    public static int getWidthPX(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕宽度（dp） */
    public static int getWidthDP(Context context) {
        // The cast truncates: 1080px at density 2.75 gives 392.7, which becomes 392dp.
        return (int) (getWidthPX(context) / context.getResources().getDisplayMetrics().density);
    }
}
