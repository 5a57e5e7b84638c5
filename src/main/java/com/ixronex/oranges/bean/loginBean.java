/*
 * Wraps the login data under login; getLogin returns null when that key was absent, and the nested
 * class exposes userId and accessToken only for reading.
 */
package com.ixronex.oranges.bean;

/**
 * 微信登录 / 绑定手机的 data（Gson）：login 为空或 userId 为空表示还没绑定账号。
 */
public class loginBean {

    private LoginBean login;

    public LoginBean getLogin() {
        return login;
    }

    public static class LoginBean {

        private String userId;
        private String accessToken;

        public String getUserId() {
            return userId;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }
}
