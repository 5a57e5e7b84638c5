// Stand-in for Umeng share/sign-in (com.umeng.socialize), not served here; replaces its UMWeb (a link to
// share with title, picture and description).
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
