/*
 * A single shared helper that shows one copy bubble at a time below a long-pressed view, shifted
 * right by a quarter of its width. Tapping copy puts the text on the clipboard as plain text,
 * shows a toast and closes the bubble; any close clears the anchor's background and drops the
 * stored window.
 */
package com.ixronex.oranges.view.popupwindow;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixronex.oranges.R;
import com.ixronex.oranges.util.ToastUtil;

/**
 * 长按文字后弹出的“复制”气泡：点复制把文字放入剪贴板；气泡关闭时去掉文字的按下底色
 */
public class CopyPopupWindow {

    private static final CopyPopupWindow INSTANCE = new CopyPopupWindow();
    private PopupWindow popupWindow;

    public static CopyPopupWindow getInstance() {
        return INSTANCE;
    }

    public void initPopupWindow(final String text, final View anchor, final Context context) {
        // A bubble still open is closed first; its dismiss listener runs before the new window is
        // assigned, so it only nulls the old reference.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_copy_popup_window, null);
        // The last argument makes the window focusable, so it takes touches and Back.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                anchor.setBackground(null);
                popupWindow = null;
            }
        });
        view.findViewById(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText(null, text));
                ToastUtil.show(context, "已复制");
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(anchor, anchor.getWidth() / 4, 0);
    }
}
