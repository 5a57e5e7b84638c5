// Stand-in for PictureSelector 2.x (com.luck.picture.lib), not served here; replaces its LocalMedia: one
// picked picture as a local file. Nothing is cropped or compressed here, so all three paths name the
// same file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
