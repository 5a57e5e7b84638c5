/*
 * Rescales an activity's DisplayMetrics so that the application's screen width in pixels spans 360
 * density-independent units, and restore puts the original values back. setCustomDensity records
 * the application's density, scaled density and dpi once in static fields, and restore copies
 * those saved values onto an activity. The computed density is also kept in targetDensity for
 * XNUIUtils' conversions.
 */
package com.lorrolor.nttools;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸适配方案
 */
public class XNScreenTool {

    private static float sNoncomapatDensity;
    private static float sNoncomapatScaledDensity;
    private static int sNoncomapatDensityDpi;
    private static int CONTRASTD = 360;
    public static int targetDensity = 0;
    public static void setCustomDensity(Activity activity, Application application){
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        if(sNoncomapatDensity == 0){
            //sNoncomapatDensity为0说明还没有保存过原始Density
            sNoncomapatDensity = appDisplayMetrics.density;
            sNoncomapatScaledDensity = appDisplayMetrics.scaledDensity;
            sNoncomapatDensityDpi = appDisplayMetrics.densityDpi;
        }
        if (activityDisplayMetrics.density != sNoncomapatDensity) {
            return;
        }
        // Integer division truncates the density: a 1080-pixel width gives 3 and a dpi of 480,
        // while 1000 gives 2 rather than 2.78.
        targetDensity = appDisplayMetrics.widthPixels / CONTRASTD;
        int targetDensityDpi = (int)(160 * targetDensity);
        // Keeps the original ratio of scaled density to density, so a larger font setting still
        // enlarges text.
        float targetScaledDensity = targetDensity * (sNoncomapatScaledDensity / sNoncomapatDensity);
        activityDisplayMetrics.densityDpi = targetDensityDpi;
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
    }

    //还原density
    public static void restore(Activity activity){
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = sNoncomapatDensity;
        activityDisplayMetrics.scaledDensity = sNoncomapatScaledDensity;
        activityDisplayMetrics.densityDpi = sNoncomapatDensityDpi;
    }
}
