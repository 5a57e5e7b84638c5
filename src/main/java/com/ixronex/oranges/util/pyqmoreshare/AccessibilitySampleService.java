package com.ixronex.oranges.util.pyqmoreshare;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * 朋友圈自动分享：分享前把文案存进 "WebChat_Auto"（content）并把 flag 置为 false，再打开微信；
 * 微信的发表页出现时，本服务把文案填进输入框，然后把 flag 置为 true，只填一次。
 */
public class AccessibilitySampleService extends AccessibilityService {

    /** false = 还有一次待填的文案 */
    public static boolean flag = true;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (flag || event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                || !"com.tencent.mm".equals(String.valueOf(event.getPackageName()))) {
            return;
        }
        AccessibilityNodeInfo editText = findEditText(getRootInActiveWindow());
        if (editText == null) {
            return;
        }
        SharedPreferences sp = getSharedPreferences("WebChat_Auto", Context.MODE_MULTI_PROCESS);
        Bundle args = new Bundle();
        args.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, sp.getString("content", ""));
        editText.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, args);
        flag = true;
    }

    /** 深度优先找第一个输入框 */
    private AccessibilityNodeInfo findEditText(AccessibilityNodeInfo node) {
        if (node == null) {
            return null;
        }
        if ("android.widget.EditText".equals(String.valueOf(node.getClassName()))) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = findEditText(node.getChild(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public void onInterrupt() {
    }
}
