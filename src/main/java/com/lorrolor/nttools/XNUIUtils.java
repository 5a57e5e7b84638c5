/*
 * Collects static helpers for timestamps, pausing music playback, screen size and dp/pixel
 * conversion. The conversions use XNScreenTool.targetDensity once setCustomDensity has set it, and
 * otherwise the context's own display density. getDevicePixelInfo reads the screen once and then
 * keeps returning the same array.
 */
package com.lorrolor.nttools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.DisplayMetrics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 自定义UI工具类
 */
public class XNUIUtils {

    public static String getTime() throws ParseException {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // Formatting and then parsing drops the milliseconds, so the returned millisecond string
        // has its last three digits zero.
        Date date1 = sdf.parse(sdf.format(date));
        return date1.getTime() + "";
    }

    /**
     * @param time 传入的是一个时间戳
     * @return
     */

    public static   String getTimeFromStr(String time) {
        // With no timestamp, the current time is formatted instead; a non-numeric string makes
        // Long.parseLong throw NumberFormatException.
        if (time == null) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            Date date = new Date();
            String s = format.format(date);
            return s;
        }
        Long aLong = Long.parseLong(time);
        Date date = new Date(aLong);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        String s = format.format(date);
        return s;
    }

    /**
     * 停止后台音乐
     *
     * @param context
     */
    public static void stopBackMusic(Context context) {
        context = context.getApplicationContext();
        AudioManager am = ((AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE));
        if (am == null) {
            return;
        }
        if (am.isMusicActive()) {
            //获取焦点
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            Intent i = new Intent("com.android.music.musicservicecommand");
            i.putExtra("command", "pause");
            context.sendBroadcast(i);
        }
    }




    private static boolean _isCircle = true;
    public static void setCircle(Context context, boolean flag) {

        _isCircle = flag;
    }


    private static boolean isGotFromLocal;
    /**
     * Gives the value last set by setCircle, which is true by default.
     */
    public static boolean isCircle(Context context) {
        if (_isCircle)
            return true;
        if (isGotFromLocal) {
            return false;
        }
        isGotFromLocal = true;
        return false;
    }

    private static int[] deviceWidthHeight = new int[2];

    static public int[] getDevicePixelInfo(Context context) {
        // The cached array counts as empty only while both entries are 0. The cast requires an
        // Activity on the first call, and later calls ignore their context.
        if (deviceWidthHeight[0] ==0 && deviceWidthHeight[1] == 0) {
            Activity a = (Activity) context;
            DisplayMetrics dm = new DisplayMetrics();
            a.getWindowManager().getDefaultDisplay().getMetrics(dm);
            deviceWidthHeight[0] = dm.widthPixels;//宽（像素）
            deviceWidthHeight[1] = dm.heightPixels;//高
        }
        return deviceWidthHeight;
    }

    public static int dip2px(Context context, float dipValue) {
        float scale = XNScreenTool.targetDensity;
        if (scale == 0) {
            scale = context.getResources().getDisplayMetrics().density;
        }
        // The cast truncates: with density 3, 10.5 dp becomes 31 px, and px2dip turns 31 px back
        // into 10.
        return (int) (dipValue * scale);
    }
    public static int dp2px(Context context, float dpValue) {
        float scale = XNScreenTool.targetDensity;
        if (scale == 0) {
            scale = context.getResources().getDisplayMetrics().density;
        }
        return (int) (dpValue * scale);
    }
    public static int px2dip(Context context, float pxValue) {
        float scale = XNScreenTool.targetDensity;
        if (scale == 0) {
            scale = context.getResources().getDisplayMetrics().density;
        }
        return (int) (pxValue / scale);
    }

    private Map<String,String> _xnconfigmap = new HashMap<>();


    public static boolean checkNeedReInit(Context context, boolean flag, String key, int value) {
        return false;
    }
}
