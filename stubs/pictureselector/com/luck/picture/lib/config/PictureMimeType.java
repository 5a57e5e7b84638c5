// Stand-in for PictureSelector 2.x (com.luck.picture.lib), not served here; replaces its PictureMimeType
// (kind of media to pick). Only pictures are asked for.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
