package com.ixronex.oranges.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装，子类给出文件名
 */
public class SharefUtil {

    private final SharedPreferences mPreferences;

    public SharefUtil(Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Stores a Boolean, Integer, Long, Float or String (anything else as its toString()).
     */
    public void saveData(String key, Object value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public boolean readBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public int readInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }
}
