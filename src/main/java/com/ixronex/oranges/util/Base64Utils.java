/*
 * Decodes Base64 text into bytes with Android's Base64 using the DEFAULT flags.
 */
package com.ixronex.oranges.util;

import android.util.Base64;

/**
 * Base64 解码
 */
public class Base64Utils {

    public static byte[] decode(String content) {
        return Base64.decode(content, Base64.DEFAULT);
    }
}
