/*
 * Wraps fastjson parsing so bad input never throws. An object parse gives null, and a list parse
 * gives an empty list.
 */
package com.ixronex.oranges.util;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * fastjson 解析：空串、false 等非对象内容得到 null / 空列表。
 */
public class FastJsonTools {

    public static <T> T getPerson(String json, Class<T> cls) {
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> getPersons(String json, Class<T> cls) {
        try {
            List<T> list = JSON.parseArray(json, cls);
            // fastjson can return null rather than throw, for example for null text. That case is
            // turned into an empty list too, so callers can iterate without a null check.
            return list == null ? new ArrayList<T>() : list;
        } catch (Exception e) {
            return new ArrayList<T>();
        }
    }
}
