/*
 * Parses JSON into generic types with one shared Gson. Taking the type from a TypeToken keeps the
 * type arguments that erasure would drop.
 */
package com.ixronex.oranges.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson 解析带泛型的回复，如 BaseReponse&lt;ListData&lt;BillBean&gt;&gt;。
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, TypeToken<T> type) {
        return gson.fromJson(json, type.getType());
    }
}
