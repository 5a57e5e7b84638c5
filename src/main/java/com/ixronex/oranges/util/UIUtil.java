/*
 * Provides static helpers that open or close an Activity with a fade animation, and that load
 * remote images into an ImageView through Glide. The navigation helpers pair each start or finish
 * call with overridePendingTransition using fade_in and fade_out. Most image loaders follow one
 * pattern: a non-empty URL goes to Glide with the shared RequestOptions from BaseApplication,
 * while a null or empty URL shows the img_jiazai placeholder at once.
 */
package com.ixronex.oranges.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseApplication;
import com.ixronex.oranges.view.IRoundedCornersTransformation;

/**
 * 工具类
 */
public class UIUtil {

    public static void startFadeIn(Activity thisContext, Intent intent) {
        thisContext.startActivity(intent);
        // This must run right after startActivity so that the fade, not the default animation,
        // applies to this launch.
        thisContext.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void finishFadeOut(Activity thisContext) {
        thisContext.finish();
        // Called after finish so that closing this screen also uses the fade pair.
        thisContext.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void startActivityForResultFadeIn(Activity thisContext, Intent intent, int requestCode) {
        // The requestCode comes back to thisContext in onActivityResult once the launched screen
        // finishes.
        thisContext.startActivityForResult(intent, requestCode);
        thisContext.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void loadImg(Context context, String url, ImageView imageView, int type) {


        // Both null and "" count as no image, so Glide is never asked to load an empty URL here.
        if (url != null && !url.isEmpty()) {

            Glide.with(context).
                    load(url).
                    apply(BaseApplication.getRequestOptionsInstence()).
                    into(imageView);
        } else {

            // The placeholder is set at once on the view, with no Glide request.
            imageView.setImageResource(R.mipmap.img_jiazai);
        }
    }


    public static void loadImgRectangle(Context context, String url, ImageView imageView, int type) {


        if (url != null && !url.isEmpty()) {

            // These options are built new on each call rather than taken from BaseApplication;
            // they apply the top-corner transformation and set a fixed 300x300 target size, and
            // asBitmap makes Glide decode a single Bitmap to transform.
            RequestOptions override = RequestOptions.bitmapTransform(new IRoundedCornersTransformation(7, 0, IRoundedCornersTransformation.CornerType.TOP)).override(300, 300);
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(override).
                            into(imageView);
        } else {

            imageView.setImageResource(R.mipmap.img_jiazai);
        }
    }

    public static void loadNomalImg(Context context, String url, ImageView imageView, int type) {


            // Unlike the other loaders, this one does no URL check, so null or empty values go to
            // Glide as they are.
            Glide.with(context).
                    load(url).
                    apply(BaseApplication.getRequestOptionsInstence()).
                    into(imageView);

    }

    /**
     * 普通图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImg(Context context, String url, ImageView imageView) {
        if (url != null && !url.isEmpty()) {

            Glide.with(context).
                    load(url).
                    apply(BaseApplication.getRequestOptionsInstence()).
                    into(imageView);
        } else {

            imageView.setImageResource(R.mipmap.img_jiazai);
        }
    }

    public static void loadIcon(Context context, String url, ImageView imageView) {
        // Loads the same way as the three-argument loadImg, with the same shared options and
        // placeholder.
        if (url != null && !url.isEmpty()) {
            Glide.with(context).
                    load(url).
                    apply(BaseApplication.getRequestOptionsInstence()).
                    into(imageView);
        } else {

            imageView.setImageResource(R.mipmap.img_jiazai);
        }
    }
}
