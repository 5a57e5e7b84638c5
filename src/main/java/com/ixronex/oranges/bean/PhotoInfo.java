/*
 * Describes a photo and cannot be changed after it is built; it is created only through Builder.
 * url, height and width are required by the Builder constructor, while thumbnail is optional and
 * stays null if thumbnail() is never called. The private constructor copies the builder's four
 * fields, so a Builder can be reused and each build() returns a new object holding the builder's
 * current values.
 */
package com.ixronex.oranges.bean;

public final class PhotoInfo  {

    private final int height;

    private final int width;

    private final String url;

    private final String thumbnail;

    private PhotoInfo(Builder builder) {
        height = builder.height;
        width = builder.width;
        url = builder.url;
        thumbnail = builder.thumbnail;
    }

    public int getHeight() {
        return height;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public static class Builder {
        private final String url;

        private final int height;

        private final int width;

        private String thumbnail;

        /**
         * The argument order is url, height, width. Swapping the two ints still compiles but
         * stores them reversed.
         */
        public Builder(String url, int height, int width) {
            this.url = url;
            this.height = height;
            this.width = width;
        }

        public Builder thumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public PhotoInfo build() {
            return new PhotoInfo(this);
        }
    }
}
