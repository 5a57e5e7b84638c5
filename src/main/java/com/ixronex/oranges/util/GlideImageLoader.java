/*
 * Loads banner images with Glide, applying the app's shared request options.
 */
package com.ixronex.oranges.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseApplication;
import com.youth.banner.loader.ImageLoader;

/**
 * 首页 banner 的图片加载（Glide）；路径先补全为完整地址
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Only String paths go through AppConfig.getImagePath to become full addresses. Any other
        // model, such as a resource id or Uri, is passed to Glide unchanged.
        Object model = path instanceof String ? AppConfig.getImagePath((String) path) : path;
        Glide.with(context).load(model).apply(BaseApplication.getRequestOptionsInstence()).into(imageView);
    }
}
