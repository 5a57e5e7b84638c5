/*
 * Blurs an image for Glide by shrinking it four times with filtering, then averaging over radius
 * pixels on each side, first along rows and then along columns. The small blurred bitmap taken
 * from the pool is returned. One blur routine serves both passes by swapping its length, line
 * count and index strides. The radius alone identifies the transformation, so equals, hashCode and
 * the disk cache key all derive from it.
 */
package com.ixronex.oranges.widgets;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 模糊变换：先缩小到 1/4，再做 radius 半径的横竖两遍均值模糊
 */
public class MyBlurTransformation extends BitmapTransformation {

    private static final int SAMPLING = 4;
    private final int radius;

    public MyBlurTransformation(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division reaches 0 for images under four pixels on a side, so each dimension is
        // clamped to 1; for example 1000×600 becomes 250×150 and 3×5 becomes 1×1.
        int w = Math.max(1, toTransform.getWidth() / SAMPLING);
        int h = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        blur(pixels, tmp, w, h, 1, w);
        // The second pass runs down columns: pixel (x, y) sits at y*w + x, so each column starts
        // at x (lineStep 1) and steps by w, writing back into pixels.
        blur(tmp, pixels, h, w, w, 1);
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** 沿一个方向求均值：lines 条线，每条 len 个点，点间距 step，线间距 lineStep */
    private void blur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window clips at the edges and n counts only the pixels summed, so with
                // radius 2 the first pixel averages indices 0..2 (n = 3), not five.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    // The unsigned shift keeps alpha in 0..255 instead of sign-extending the top
                    // bit.
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("MyBlurTransformation" + radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MyBlurTransformation && ((MyBlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ("MyBlurTransformation" + radius).hashCode();
    }
}
