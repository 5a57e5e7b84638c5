/*
 * Wraps one named SharedPreferences file opened with mode 0 (private). Each value is written with
 * its own synchronous commit, and reads default to an empty string, false or 0 for missing keys.
 */
package com.lorrolor.nttools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * desc   : 快速便捷的SharedPreferences工具，getBoolean(key),putBoolean(key, value)
 */
public class NSPHelper {

	SharedPreferences.Editor editor;
	SharedPreferences sp;

	/**
	 * 上传因子的是否能推送变量
	 */
	public static final String UPLOAD_PUSH = "UPLOAD_PUSH";
	public static final String UPLOAD_PUSH_ENABLE = "UPLOAD_PUSH_ENABLE";

	public NSPHelper(String name, Context context) {
		try {
			sp = context.getSharedPreferences(name, 0);
		} catch (Exception e) {
		}
	}
	public boolean contains(String md5) {
		return sp.contains(md5);
	}
	public void putString(String key, String value) {
		editor = sp.edit();
		// A null string is stored as an empty string, so getString returns the same result for it
		// as for a missing key.
		String value1 = value == null ? "" : value;
		editor.putString(key, value1).commit();
	}
	public void putInt(String key, int value) {
		editor = sp.edit();
		editor.putInt(key, value).commit();
	}
	public void putBoolean(String key, boolean value) {
		editor = sp.edit();
		editor.putBoolean(key, value).commit();
	}
	public String getString(String key) {
		return sp.getString(key, "");
	}
	public boolean getBoolean(String key) {
		return sp.getBoolean(key, false);
	}
	public int getInt(String key) {
		return sp.getInt(key, 0);
	}
}
