/*
 * Thin single-image wrappers over ShareImageUtils. They pass 0 for its flag and index, which that
 * method ignores.
 */
package com.ixronex.oranges.util;

import android.content.Context;
import android.view.View;

/**
 * 控件转图片（单张分享），同 ShareImageUtils
 */
public class ImageUtils {

    /**
     * Call before viewSaveToImage for a view never shown, since saving sizes the bitmap from the
     * view's laid-out width and height.
     */
    public static void layoutView(View view, int width, int height) {
        ShareImageUtils.layoutView(view, width, height);
    }

    /** 返回保存后的图片路径 */
    public static String viewSaveToImage(View view, String name, Context context) {
        // Returns null when the JPEG cannot be written.
        return ShareImageUtils.viewSaveToImage(view, name, context, 0, 0);
    }
}
