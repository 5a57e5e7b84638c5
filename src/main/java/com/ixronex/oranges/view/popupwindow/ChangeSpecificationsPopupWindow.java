/*
 * A bottom pop-up built entirely in code for changing an order item's specification: a title, a
 * horizontally scrolling row of options and a confirm button. Tapping an option marks it with an
 * orange frame and resets the frame of the one chosen before, so at most one is selected; that
 * choice lives in two fields shared by the click handlers. Confirm with nothing chosen shows a
 * toast and stays open; otherwise it passes the order id and the chosen spec's sid to the listener
 * and closes. The constructor only builds the window; the caller shows it.
 */
package com.ixronex.oranges.view.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixronex.oranges.bean.SpecBean;
import com.ixronex.oranges.util.ToastUtil;

import java.util.List;

/**
 * 订单商品“换规格”底部弹窗：列出规格（库存为 0 的不可选），选中后点“确定”回调 onOkClick(oid, 规格 id)
 */
public class ChangeSpecificationsPopupWindow extends PopupWindow {

    public interface OnChangeSpecificationsClickListener {
        void onOkClick(String oid, String specId);
    }

    /**
     * The chosen spec and the option view showing it; both null until the first tap.
     */
    private SpecBean selected;
    private TextView selectedView;

    public ChangeSpecificationsPopupWindow(final Activity activity, final String oid, List<SpecBean> specs,
                                           final OnChangeSpecificationsClickListener listener) {
        super(activity);
        // Screen density, used to turn the dp sizes here into pixels: 15dp padding at density 2 is
        // 30px.
        final float dp = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (15 * dp);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(activity);
        title.setText("更换规格");
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);

        HorizontalScrollView scroll = new HorizontalScrollView(activity);
        LinearLayout options = new LinearLayout(activity);
        scroll.addView(options);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollParams.topMargin = pad;
        scrollParams.bottomMargin = pad;
        root.addView(scroll, scrollParams);
        // With a null or empty list no options appear, and confirm can only show the toast.
        if (specs != null) {
            for (final SpecBean spec : specs) {
                final TextView option = new TextView(activity);
                // Only a stock string of exactly "0" counts as sold out; such options are greyed,
                // labelled and disabled so taps do not select them.
                boolean soldOut = "0".equals(spec.getNum());
                option.setText(soldOut ? spec.getContent() + "(缺货)" : spec.getContent());
                option.setEnabled(!soldOut);
                option.setTextColor(soldOut ? Color.parseColor("#C0C0C0") : Color.parseColor("#333333"));
                option.setPadding(pad, pad / 2, pad, pad / 2);
                // Each call makes its own drawable, so no two views share one background.
                option.setBackground(frame(Color.parseColor("#DDDDDD"), dp));
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedView != null) {
                            selectedView.setBackground(frame(Color.parseColor("#DDDDDD"), dp));
                        }
                        selected = spec;
                        selectedView = option;
                        option.setBackground(frame(Color.parseColor("#FF6A00"), dp));
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = pad / 2;
                options.addView(option, lp);
            }
        }

        TextView ok = new TextView(activity);
        ok.setText("确定");
        ok.setGravity(Gravity.CENTER);
        ok.setTextColor(Color.WHITE);
        ok.setBackgroundColor(Color.parseColor("#FF6A00"));
        ok.setPadding(0, pad / 2, 0, pad / 2);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected == null) {
                    ToastUtil.show(activity, "请选择规格");
                    return;
                }
                listener.onOkClick(oid, selected.getSid());
                dismiss();
            }
        });
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touch on lets a tap outside or Back close the window.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * A transparent rounded frame with a 1dp stroke in the given color and 4dp corners.
     */
    private static GradientDrawable frame(int color, float dp) {
        GradientDrawable d = new GradientDrawable();
        d.setStroke((int) dp, color);
        d.setCornerRadius(4 * dp);
        return d;
    }
}
