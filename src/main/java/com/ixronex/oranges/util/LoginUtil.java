/*
 * Keeps login data in the private "oranges" SharedPreferences file and mirrors the user id and
 * token into a UserBean table through xUtils' DbManager. The preferences handle is a static field
 * set only by init or clear. init must therefore run before any getter or setter, which otherwise
 * dereference null. saveProperties links the two stores: after writing the map it copies the
 * current userid and token into the table. newIsLogin later falls back to that table when the
 * preferences lack them.
 */
package com.ixronex.oranges.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixronex.oranges.base.BaseApplication;
import com.ixronex.oranges.bean.UserBean;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * 登录
 */
public class LoginUtil {
    private static SharedPreferences mPreferences;
    private static final String LOGIN = "isLogin";


    public static void init(Context context) {
        mPreferences = context.getSharedPreferences("oranges", Context.MODE_PRIVATE);
    }

    public static void clear(Context context) {
        mPreferences = context.getSharedPreferences("oranges", Context.MODE_PRIVATE);
        // Wipes every key in the file, including the isLogin flag, userid and token, but leaves
        // the UserBean table untouched.
        mPreferences.edit().clear().commit();
    }



    public static boolean getLoginState() {
        return mPreferences.getBoolean(LOGIN, false);
    }

    public static void setLoginState(boolean value) {
        mPreferences.edit().putBoolean(LOGIN, value).commit();
    }

    /**
     * 将map中的字符串属性存入本地，并同步保存用户记录
     */
    public static boolean saveProperties(Map<String, String> map) {
        // Each key is committed separately, so flag reports only the last commit; an empty map
        // returns false yet still triggers saveUserBean.
        boolean flag = false;
        for (String key : map.keySet()) {
            String s = map.get(key);
            SharedPreferences.Editor ed = mPreferences.edit();
            flag = ed.putString(key, s).commit();
        }
        // The values are read back from preferences, so if the map held no userid or token, the
        // previously stored ones, or "", are used.
        saveUserBean(getInfo("userid"),getInfo("token"));
        return flag;
    }

    public static String getInfo(String key) {
        String value = "";
        // raise_price defaults to "0"; any other missing key yields "", never null.
        if(key.equals("raise_price")){
            value = mPreferences.getString(key, "0");
        }else{
            value = mPreferences.getString(key, "");
        }
        return value;
    }




    public static void setInfo(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }
    public static void setListInfo(String key, Set<String> value) {
        mPreferences.edit().putStringSet(key, value).commit();
    }

    public static Set<String> getListInfo(String key) {
        // Returns null, not an empty set, when the key is absent.
        Set<String> info = mPreferences.getStringSet(key, null);

        return info;
    }


    /**
     * 写入Map信息
     */
    public static void writeMapInfo(Map<String, String> infoMap) {
        saveProperties(infoMap);


    }


    /**
     * 写入指定键的信息
     */
    public static void writeAllInfo(String key, String infoMap) {
        SharedPreferences.Editor sfe = mPreferences.edit();
        sfe.putString(key, infoMap);
        sfe.commit();
    }

    /**
     * 读取指定键的信息
     */
    public static String readAllInfo(String key) {
        // Unlike getInfo, a missing key gives null here and in readMapInfo.
        String listMap = mPreferences.getString(key, null);

        return listMap;
    }


    /**
     * 读取指定键的信息
     */
    public static String readMapInfo(String key) {
        String listMap = mPreferences.getString(key, null);

        return listMap;
    }

    public static UserBean newIsLogin(){
        try{
            // There are three outcomes. With both userid and token stored, a new empty UserBean is
            // returned. With no userid, the first row of the table is used. With a userid but no
            // token, that user's row is looked up.
            if(!getInfo("userid").isEmpty() && !getInfo("token").isEmpty()){
                return new UserBean();
            }else  if(getInfo("userid").isEmpty()){

                UserBean userBean = null;
                List<UserBean> userList = (List<UserBean>) queryUserBean("");
                if(userList==null){
                    return null;
                }
                // An empty table makes get(0) throw, which the catch turns into a null result, the
                // same as a null list.
                userBean = userList.get(0);
                return userBean;
            }else{
                UserBean userBean = null;
                userBean = (UserBean) queryUserBean(getInfo("userid"));
                return userBean;
            }
        }catch (Exception e){
            return null;
        }
    }

    public static boolean saveUserBean(String userid, String token){
        DbManager db = BaseApplication.getInstance().getDbManager();
        try {
            // findById keys on userid. An existing row has only its token column rewritten, by the
            // update below; the setters on the loaded object are not written back themselves.
            UserBean userBean = db.findById(UserBean.class,userid);
            if(userBean == null){
                UserBean newUserBean = new UserBean();
                newUserBean.setUserid(userid);
                newUserBean.setToken(token);
                newUserBean.setEmail("");
                newUserBean.setHeadimgurl("");
                newUserBean.setImg_compress("");
                newUserBean.setNickname("");
                newUserBean.setImg_thumbnails("");
                newUserBean.setPay_pwd("");
                newUserBean.setPhone("");
                newUserBean.setStatus("");
                db.save(newUserBean);
            }else{
                userBean.setUserid(userid);
                userBean.setToken(token);

                db.update(UserBean.class, WhereBuilder.b("userid", "=", userid), new KeyValue("token",token));
            }
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean deleteUserBean(String userid){
        DbManager db = BaseApplication.getInstance().getDbManager();
        try {
            if(userid.isEmpty()){
                // An empty userid deletes every UserBean row.
                db.delete(UserBean.class);
            }else{
                db.delete(UserBean.class,WhereBuilder.b("userid","=",userid));
            }
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns a List for an empty userid and a single UserBean, or null, otherwise, so callers
     * must cast to match what they passed; a DbException also yields null.
     */
    public static Object queryUserBean(String userid){
        DbManager db = BaseApplication.getInstance().getDbManager();
        try {
            if(userid.isEmpty()){
                List<UserBean> list = db.findAll(UserBean.class);
                return list;
            }else{
                UserBean userBean = db.findById(UserBean.class,userid);
                return userBean;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

}
