// Stand-in for Umeng share/sign-in (com.umeng.socialize), not served here; replaces its UMImage (a picture
// to share, by address or file).
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, File file) {
    }
}
