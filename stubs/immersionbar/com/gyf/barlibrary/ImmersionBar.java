// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), not served here: sets the status bar of an
// activity's window (see-through, colour, dark icons) and gives a title bar a top margin of the status
// bar's height so it is not drawn under it.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity activity;
    private boolean transparent;
    private int statusBarColor = -1;
    private boolean darkFont;
    private View titleBar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    /**
     * The library keeps one instance per activity until destroy() is called; here each call makes
     * a new instance that starts with no settings.
     */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public ImmersionBar transparentStatusBar() {
        transparent = true;
        return this;
    }

    /** A colour resource. */
    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = colorRes;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar titleBarMarginTop(View view) {
        titleBar = view;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (transparent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        // Dark icons are set only from Android 6.0 here; the library also tries vendor-specific
        // ways on older systems.
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(statusBarColor != -1 ? ContextCompat.getColor(activity, statusBarColor) : 0);
        if (titleBar != null) {
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin = getStatusBarHeight(activity);
                titleBar.setLayoutParams(lp);
            }
        }
    }

    /** Back to the window's plain status bar. */
    public ImmersionBar reset() {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(0);
        window.setStatusBarColor(0xFF000000);
        return this;
    }
}
