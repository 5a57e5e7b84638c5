package com.ixronex.oranges.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板
 */
public class ClipboardUtil {

    /**
     * Copies text to the clipboard and tells the user. A null text copies nothing.
     */
    public static void saveTextToClipboard(Context context, String text) {
        if (text == null) return;
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.show(context, "复制成功");
    }
}
