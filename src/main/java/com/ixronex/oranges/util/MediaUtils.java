package com.ixronex.oranges.util;

import android.content.Context;
import android.provider.MediaStore;

/**
 * 媒体库
 */
public class MediaUtils {

    /**
     * Removes the gallery entry of the image at path (the file itself is deleted elsewhere).
     */
    public static void removeImageFromLib(Context context, String path) {
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?", new String[]{path});
    }
}
