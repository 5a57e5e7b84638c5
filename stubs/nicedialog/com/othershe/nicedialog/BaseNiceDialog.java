// Stand-in for NiceDialog (com.othershe.nicedialog.BaseNiceDialog): a support DialogFragment showing
// a layout, sized by margin / width / height (dp), optionally at the bottom, with an animation.
package com.othershe.nicedialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseNiceDialog extends DialogFragment {
    /**
     * The library saves these settings in onSaveInstanceState and restores them when the dialog is
     * recreated. This stub keeps them only in fields, so a recreated dialog falls back to the
     * defaults.
     */
    private int margin;
    private int width;
    private int height;
    private boolean showBottom;
    private boolean outCancel = true;
    private int animStyle;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        // For a bottom dialog with no animation set, the library falls back to its own default
        // slide animation. This stub shows the dialog with no animation.
        if (showBottom) lp.gravity = Gravity.BOTTOM;
        lp.width = width == 0 ? metrics.widthPixels - 2 * dp(margin, metrics) : dp(width, metrics);
        lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : dp(height, metrics);
        window.setAttributes(lp);
        if (animStyle != 0) window.setWindowAnimations(animStyle);
        setCancelable(outCancel);
    }

    private static int dp(int value, DisplayMetrics metrics) {
        return (int) (value * metrics.density + 0.5f);
    }

    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        manager.beginTransaction().add(this, String.valueOf(System.currentTimeMillis())).commitAllowingStateLoss();
        return this;
    }
}
