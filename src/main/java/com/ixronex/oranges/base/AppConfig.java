package com.ixronex.oranges.base;

import com.ixronex.oranges.bean.AnswerBean;
import com.ixronex.oranges.util.HttpModeBase;

import java.util.List;

/**
 * 全局配置：图片地址拼接，客服常见问题缓存
 */
public class AppConfig {

    /** 客服常见问题，各页面拉取后存放；为空数组时置 null */
    public static List<AnswerBean> answers;

    /**
     * Full image URL for a path the server returned: a full http(s) URL stays as it is, a path
     * like "upload/a.jpg" or "/upload/a.jpg" is put under the server address; null gives "".
     */
    public static String getImagePath(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return HttpModeBase.BASE_URL + (path.startsWith("/") ? "" : "/") + path;
    }
}
