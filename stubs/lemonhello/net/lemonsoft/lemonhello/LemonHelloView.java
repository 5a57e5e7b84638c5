// Stand-in for LemonHello (net.lemonsoft.lemonhello.LemonHelloView): the alert dialog; its action
// buttons call their delegates, which close it with hide().
package net.lemonsoft.lemonhello;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LemonHelloView {
    private final Dialog dialog;

    LemonHelloView(Context context, final LemonHelloInfo info) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(pad);
        box.setBackground(bg);
        TextView icon = line(context, info.icon, info.iconColor, pad);
        icon.setTextSize(32);
        box.addView(icon);
        TextView title = line(context, info.title, 0xFF333333, pad);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        box.addView(title);
        box.addView(line(context, info.content, 0xFF666666, pad));
        LinearLayout buttons = new LinearLayout(context);
        box.addView(buttons);
        for (final LemonHelloAction action : info.actions) {
            TextView button = line(context, action.title, 0xFF007AFF, pad);
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action.delegate != null) action.delegate.onClick(LemonHelloView.this, info, action);
                }
            });
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private static TextView line(Context context, String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 0, 0, pad);
        return view;
    }

    void show() {
        dialog.show();
    }

    public void hide() {
        // The alert closes at once here, with none of the library's hide animation.
        dialog.dismiss();
    }
}
