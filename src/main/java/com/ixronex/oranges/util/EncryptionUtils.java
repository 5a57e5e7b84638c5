/*
 * Builds request signatures for several server calls. Each method puts the current login token
 * under accessToken, the appKey, the time and any call-specific fields into a map. It then passes
 * the map with secret to SignatureUtils.getSignature. If signing throws IOException, the stack
 * trace is printed and an empty string is returned instead of a signature.
 */
package com.ixronex.oranges.util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class EncryptionUtils {

    /**
     * Payment signature. channel is fixed to "1", and expire_time, remark and title go into the
     * signed map as empty strings.
     */
    public static String pay(String appKey,String out_order_no,String time,String secret){
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            // The token is read from LoginUtil at call time, so the signature carries whatever
            // getInfo("token") returns at that moment, for example before login.
            paramsMap.put("accessToken", LoginUtil.getInfo("token"));
            paramsMap.put("appKey", appKey);//String
            paramsMap.put("channel", "1");//String
            paramsMap.put("expire_time", "");//String
            paramsMap.put("out_order_no",out_order_no);//String
            paramsMap.put("remark", "");//String
            paramsMap.put("time", time);//String
            paramsMap.put("title", "");//String
            return SignatureUtils.getSignature(paramsMap,secret);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Signs only accessToken, appKey and time. This is the same set that general and
     * getCertification sign, so all three return the same value for the same inputs and token.
     */
    public static String ossinfo(String appKey,String time,String secret){
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("accessToken", LoginUtil.getInfo("token"));
            paramsMap.put("appKey", appKey);//String
            paramsMap.put("time", time);//String
            return SignatureUtils.getSignature(paramsMap,secret);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String general(String appKey,String time,String secret){
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("accessToken", LoginUtil.getInfo("token") );
            paramsMap.put("appKey", appKey);//String
            paramsMap.put("time", time);//String
            return SignatureUtils.getSignature(paramsMap,secret);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Signs the three base fields plus avatar, so the avatar value sent must be the one signed
     * here.
     */
    public static String updateAvatar(String appKey,String time,String secret,String avatar){
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("accessToken", LoginUtil.getInfo("token") );
            paramsMap.put("appKey", appKey);//String
            paramsMap.put("time", time);//String
            paramsMap.put("avatar", avatar);
            return SignatureUtils.getSignature(paramsMap,secret);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Signs the three base fields plus the six identity values: name, sex, card number, payout
     * account and the front and back ID card pictures.
     */
    public static String addCertification(String appKey, String time, String secret,String card_name,String sex,String card_no,String alipay_account,String pic_idcard_front,String pic_idcard_opposite){
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("accessToken", LoginUtil.getInfo("token"));
            paramsMap.put("appKey", appKey);//String
            paramsMap.put("time", time);//String
            paramsMap.put("card_name", card_name);//String
            paramsMap.put("sex", sex);//String
            paramsMap.put("card_no", card_no);//String
            paramsMap.put("alipay_account", alipay_account);//String
            paramsMap.put("pic_idcard_front",pic_idcard_front);//String
            paramsMap.put("pic_idcard_opposite", pic_idcard_opposite);//String
            return SignatureUtils.getSignature(paramsMap,secret);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same fields as general: only accessToken, appKey and time.
     */
    public static String getCertification(String appKey, String time, String secret){
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("accessToken", LoginUtil.getInfo("token") );
            paramsMap.put("appKey", appKey);//String
            paramsMap.put("time", time);//String
            return SignatureUtils.getSignature(paramsMap,secret);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
