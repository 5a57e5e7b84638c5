// Stand-in for AlertView (com.bigkoo.alertview.AlertView): a centred alert or a bottom action sheet
// with a title, a message, a cancel button and the destructive / other buttons.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    public static final int CANCELPOSITION = -1;

    private final Dialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (14 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(10 * density);
        box.setBackground(bg);
        if (title != null) box.addView(text(context, title, 0xFF333333, pad, true));
        if (msg != null) box.addView(text(context, msg, 0xFF666666, pad, false));

        boolean row = style == Style.Alert && cancel != null
                && (destructive == null ? 0 : destructive.length) + (others == null ? 0 : others.length) == 1;
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        box.addView(buttons);
        dialog = new Dialog(context);
        if (cancel != null && row) {
            addButton(buttons, text(context, cancel, 0xFF007AFF, pad, false), row, CANCELPOSITION, onItemClickListener);
        }
        int position = 0;
        if (destructive != null) for (String s : destructive) {
            addButton(buttons, text(context, s, 0xFFFF3B30, pad, false), row, position++, onItemClickListener);
        }
        if (others != null) for (String s : others) {
            addButton(buttons, text(context, s, 0xFF007AFF, pad, false), row, position++, onItemClickListener);
        }
        if (cancel != null && !row) {
            addButton(buttons, text(context, cancel, 0xFF007AFF, pad, true), false, CANCELPOSITION, onItemClickListener);
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * (style == Style.Alert ? 0.75f : 1f));
            lp.gravity = style == Style.Alert ? Gravity.CENTER : Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    private static TextView text(Context context, String s, int color, int pad, boolean bold) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        if (bold) view.setTypeface(Typeface.DEFAULT_BOLD);
        return view;
    }

    private void addButton(LinearLayout buttons, TextView button, boolean row, final int position,
                           final OnItemClickListener listener) {
        buttons.addView(button, row ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onItemClick(AlertView.this, position);
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
