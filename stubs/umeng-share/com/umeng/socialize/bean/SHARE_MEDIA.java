// Stand-in for Umeng share/sign-in (com.umeng.socialize), not served here; replaces its SHARE_MEDIA
// platform list.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
