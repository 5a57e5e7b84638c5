/*
 * Computes lowercase hexadecimal MD5 digests, either of a string's bytes or of a file's contents
 * read in 1024-byte chunks. encodeFile returns an empty string for a null file or any caught
 * exception, and encode does the same for empty input or when the MD5 algorithm is unavailable, so
 * an empty result does not show which case occurred.
 */
package com.lorrolor.nttools;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5Util {
	
	public static String encode(String value) {
		if (TextUtils.isEmpty(value)) {
			return "";
		}
		String valueMD5 = "";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(value.getBytes());
			byte[] bs = md5.digest();
			for (int i = 0; i < bs.length; i++) {
				int a = bs[i] & 0xff;//与上0xff才是现实中的字节，因为byte范围是-128到127！！！
				String tmp = Integer.toHexString(a);
				// Pads single-digit bytes so each byte yields two characters; for example 0x0a
				// becomes "0a", which gives 32 characters for the 16-byte digest.
				if (tmp.length() == 1) {
					valueMD5 = valueMD5 + "0" + tmp;
				} else {
					valueMD5 = valueMD5 + tmp;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return valueMD5;
	}

	public static String encodeFile(File file){
		if(file == null){
			return "";
		}
		try {
			FileInputStream fileInputStream = new FileInputStream(file);
			try {
				MessageDigest md5 = MessageDigest.getInstance("MD5");
				byte[] buffer = new byte[1024];
				final int L = 1024;
				int size = -1;
				while ((size = fileInputStream.read(buffer, 0, L)) != -1) {
					md5.update(buffer, 0, size);
				}
				// The BigInteger form drops leading zeros, so the result is padded to 32
				// characters.
				return String.format("%032x", new BigInteger(1, md5.digest()));
			} finally {
				fileInputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
