// Stand-in for Umeng share/sign-in (com.umeng.socialize), not served here; replaces its UMShareConfig.
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
