/*
 * Opens PictureSelector's full-screen preview over a list of images.
 */
package com.ixronex.oranges.util;

import android.app.Activity;

import com.ixronex.oranges.base.AppConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片大图预览（PictureSelector）
 */
public class PictureSelectUtil {

    /**
     * Opens the preview at position over images (paths or full URLs).
     */
    public static void show(Activity activity, int position, List<String> images) {
        List<LocalMedia> medias = new ArrayList<>();
        for (String image : images) {
            // Each entry goes through AppConfig.getImagePath first, so server paths become
            // loadable addresses. The order is kept, so position indexes the same image in both
            // lists.
            medias.add(new LocalMedia(AppConfig.getImagePath(image)));
        }
        // position selects the image shown first, counted from 0 in images.
        PictureSelector.create(activity).externalPicturePreview(position, medias);
    }
}
