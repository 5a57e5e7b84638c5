/*
 * A dialog that pins a one-row input bar to the bottom of the screen: a text field of up to four
 * lines taking the spare width, then a send button. The views are built in the constructor, while
 * window gravity, width and keyboard mode are set in onCreate, which runs when the dialog is first
 * shown. Callers read the typed text with getContent and react to the send button through the
 * listener they supply; the button does nothing else on its own.
 */
package com.ixronex.oranges.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部评论输入框：输入框加“发送”按钮，弹出时打开软键盘
 */
public class ReplyDialog extends Dialog {

    private final EditText etContent;
    private final TextView btnCommit;

    public ReplyDialog(Context context) {
        super(context);
        // 10dp in pixels, reused for the padding and the gap before the button.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        etContent = new EditText(context);
        etContent.setTextSize(14);
        etContent.setMaxLines(4);
        // Width 0 with weight 1 lets the field fill whatever width the button leaves.
        root.addView(etContent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btnCommit = new TextView(context);
        btnCommit.setText("发送");
        btnCommit.setTextSize(15);
        btnCommit.setTextColor(Color.WHITE);
        btnCommit.setBackgroundColor(Color.parseColor("#FF6A00"));
        btnCommit.setPadding(pad * 2, pad, pad * 2, pad);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = pad;
        root.addView(btnCommit, lp);
        // Must come before setContentView, since the platform refuses window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Asks for the soft keyboard as soon as the dialog window takes focus, together with
            // focusing the field below.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        etContent.requestFocus();
    }

    public void setHintText(String hint) {
        etContent.setHint(hint);
    }

    public void setContent(String content) {
        etContent.setText(content);
        // Puts the cursor after the preset text so typing appends to it.
        etContent.setSelection(etContent.getText().length());
    }

    public String getContent() {
        return etContent.getText().toString();
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public ReplyDialog setOnBtnCommitClickListener(View.OnClickListener listener) {
        btnCommit.setOnClickListener(listener);
        return this;
    }
}
