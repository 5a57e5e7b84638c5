package com.ixronex.oranges.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.io.File;

/**
 * 把控件绘制成图片保存，用于分享
 */
public class ShareImageUtils {

    /** 分享图片的保存目录 */
    public static String storePath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "Oranges";

    /**
     * Measures and lays out view at width x height px, so a view that was never shown can be
     * drawn.
     */
    public static void layoutView(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Draws the view (a ScrollView with its whole content) on white and saves it as name.jpg in
     * storePath. Returns the file path, or null when saving fails. flag and index only tell the
     * callers' images apart and are not used here.
     */
    public static String viewSaveToImage(View view, String name, Context context, int flag, int index) {
        int height = view.getHeight();
        if (view instanceof ScrollView && ((ViewGroup) view).getChildCount() > 0) {
            height = ((ViewGroup) view).getChildAt(0).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return FileUtils.saveBitmap(bitmap, name);
    }
}
