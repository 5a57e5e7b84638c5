/*
 * Decrypts Base64 text with AES in CBC mode, using a key and IV given as strings. Any failure is
 * printed and gives a null result.
 */
package com.ixronex.oranges.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES CBC 解密工具
 */

public class AESCBCUtil {

    /**
     * 解密
     * @param content 待解密的内容(Base64)
     * @param key  密匙
     * @param iv  偏移量
     * @return 解密后的字符串,失败时返回 null
     */
    public static String decrypt(String content, String key, String iv) {
        try {
            // The UTF-8 bytes of iv must be 16 long and those of key 16, 24 or 32 long. Otherwise
            // init throws and the method returns null.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");//"算法/模式/补码方式"
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] encryptedData = Base64Utils.decode(content);
            byte[] decryptedData = cipher.doFinal(encryptedData);
            return new String(decryptedData);
        }catch (Exception e){
            e.printStackTrace();
        }
        return  null;
    }


}
