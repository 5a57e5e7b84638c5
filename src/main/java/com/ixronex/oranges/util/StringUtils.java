package com.ixronex.oranges.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixronex.oranges.base.BaseApplication;

import java.math.BigDecimal;

/**
 * 字符串、数字、键盘与图片加载的小工具
 */
public class StringUtils {

    /** null、空白或 "null" 都算空 */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0 || "null".contentEquals(str);
    }

    /** 保留两位小数，如 12.5 → "12.50" */
    public static String formatDouble(double value) {
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static int toInt(String str, int defValue) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /** 两个金额相加，如 "5" + "2.5" → "7.5" */
    public static String getSum(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).toPlainString();
    }

    /** 非负金额，最多两位小数 */
    public static boolean isMoneyNumber(String str) {
        return str != null && str.matches("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");
    }

    public static boolean isEmail(String str) {
        return str != null && str.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /** 复制到剪贴板（不提示） */
    public static void copyText(Context context, String text) {
        android.content.ClipboardManager cm = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(android.content.ClipData.newPlainText("text", text));
    }

    /** 收起软键盘 */
    public static void closeKeyBorder(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 切换软键盘：弹出时收起，收起时弹出 */
    public static void showKeyBoard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(BaseApplication.getRequestOptionsInstence()).into(imageView);
    }

    /** placeholder 为加载中与失败时显示的资源 */
    public static void loadImg(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    /** 圆形头像 */
    public static void loadIcon(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(BaseApplication.getRequestOptionsInstence().clone().circleCrop()).into(imageView);
    }
}
