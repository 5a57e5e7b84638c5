/*
 * A Glide bitmap transformation that redraws the source image into a same-sized ARGB_8888 bitmap
 * from the pool, shaped as a rounded rectangle inset by margin on every side, with either all four
 * corners rounded or only the top two. The image is painted through a clamped bitmap shader, so
 * the shape's pixels come from the source at the same coordinates and the area outside the shape
 * stays transparent. The three settings feed the disk cache key, equals and hashCode, so Glide
 * treats transformations with equal settings as the same.
 */
package com.ixronex.oranges.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：radius 为圆角半径，margin 为四周留白，CornerType 选择圆角的位置
 */
public class IRoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public IRoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source size; outWidth and outHeight are not used.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is needed so the corners and the margin stay see-through.
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float right = width - margin;
        float bottom = height - margin;
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // For TOP, a plain rectangle from one radius below the top inset down to the bottom is
        // painted over the rounded shape, squaring the two bottom corners. Math.min keeps its top
        // from passing the bottom when the radius is larger than the height: margin 0, radius 20
        // and height 100 fill y 20 to 100.
        if (cornerType == CornerType.TOP) {
            // 下半部分画成直角
            canvas.drawRect(new RectF(margin, Math.min(margin + radius, bottom), right, bottom), paint);
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key holds the class name and all three settings, encoded as UTF-8, so results cached
        // with different settings do not mix.
        messageDigest.update(("IRoundedCornersTransformation" + radius + "_" + margin + "_" + cornerType).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IRoundedCornersTransformation
                && ((IRoundedCornersTransformation) o).radius == radius
                && ((IRoundedCornersTransformation) o).margin == margin
                && ((IRoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ("IRoundedCornersTransformation" + radius + margin + cornerType).hashCode();
    }
}
