/*
 * Flattens the top-level keys of a JSON object into a map of strings.
 */
package com.ixronex.oranges.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * JSON 对象转为 键 → 字符串值 的 Map（嵌套对象保留其 JSON 文本）。
 */
public class JsonUtils {

    public static Map<String, String> jsonStrToMap(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // JSON null becomes "", and a nested object or array keeps its JSON text. For
                // {"a":1,"b":null,"c":{"d":2}} the map is a="1", b="", c="{\"d\":2}".
                map.put(key, object.isNull(key) ? "" : object.get(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}
